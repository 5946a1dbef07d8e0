/*
 * Shows a list of catch summaries passed in by the starting intent, and opens an edit screen for
 * the catch the user taps. onCreate reads the extras theData, theIDs and theTitle and fills a
 * ListView from theData. On a tap it uses the same position in theIDs to load that catch through
 * DBAdapter and pass its string-array form to GoFishingUpDateCatchActivity. The shared AppPrefs
 * preferences decide whether the ad is shown and feed the conditions panel, which initConditions
 * fills on create and again on each resume. The row of buttons each start another screen of the
 * app.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class GoFishingDisplayDataActivity extends GoFishingActivity {
	static final int CONDITIONS_DIALOG_ID = 1;	
	/**
	 * Id of the single Help item, added in onCreateOptionsMenu and matched in
	 * onOptionsItemSelected.
	 */
	private static final int HELP = Menu.FIRST+1;
	  	  
	  @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.displaydata);
	        
	        //Look for the saved settings value. If it matches, disable the ads.
	                
	        SharedPreferences theSettings = getSharedPreferences("AppPrefs", 0);
	       
	        // A missing key falls back to "no data", which does not equal the checked string, so
	        // the ad is shown by default.
	        String theInfo = theSettings.getString("settingsInfo", "no data");
	        	             
	        // disableAds and enableAds both look up R.id.adView, so they must run after
	        // setContentView above.
	        if (theInfo.equals("HYer^%sw11&gjhi")) {
	        	disableAds();
	        } else {
	        	enableAds();
	        }
	        
	       // These defaults cover an intent with no extras: the null data leads to the No Data
	       // dialog and the header stays blank.
	       String[] catchData = null;
	       String[] catchIDs = null;
	       String reportTitle = "";
	       
	       Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	        	catchData = extras.getStringArray("theData");
	        	catchIDs = extras.getStringArray("theIDs");
	        	reportTitle = extras.getString("theTitle");
	        }
	        
	        TextView txtHeader = (TextView) findViewById(R.id.txtDisplayDataHeader);
	        txtHeader.setText(reportTitle);
		 	 
	        // An empty or absent list shows a dialog whose OK button finishes this activity; the
	        // rest of onCreate still runs, so the buttons and conditions are set up behind the
	        // dialog.
	        if (catchData == null || catchData.length == 0) {
	        	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    		alertDialog.setTitle("No Data");
	    		alertDialog.setMessage("No data was found!.");
	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	    				finish();
	    			}
	    		});
	    		alertDialog.show();
	        } else {
	        	// The final copy lets the anonymous listener read the IDs; it is indexed by list
	        	// position, so theIDs must hold the ID for each entry of theData at the same
	        	// index. Example: tapping the third row (position 2) looks up usedIDs1[2].
	        	final String[] usedIDs1 = catchIDs;
	        	
	        	ListView menuList =
	        		    (ListView)findViewById(R.id.DisplayData_Menu);
	        	ArrayAdapter<String> adapt = 
	        		    new ArrayAdapter<String>(this,R.layout.data_menu_item, catchData);

	        		menuList.setAdapter(adapt);
	        		
	        		
	        		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View itemClicked,
								int position, long id) {
							
							String selectedCatch = usedIDs1[position];
							                             
				            Intent intent = new Intent(GoFishingDisplayDataActivity.this, GoFishingUpDateCatchActivity.class);
				            
				           // The database is opened and closed around the single lookup, so no
				           // connection stays open while the edit screen runs.
				           DBAdapter db = new DBAdapter(GoFishingDisplayDataActivity.this);  	   
					   	    	
					   	    db.open();	   	    	
					   	    Catch theCatch = db.getSelectedFish(selectedCatch); 
					   	    db.close();
					   	    
					   	    String[] theData =  theCatch.changeToStringArray();
					   	    
					   	   // The catch travels as a String array under the key theAction, the same
					   	   // key the location screen uses for its spot data.
					   	   intent.putExtra("theAction", theData);
				            startActivity(intent);
				            
							
						}
						
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
	        	
	        }
	        
	        // These lookups need the views inflated by setContentView.
	        initConditions();
	        initCatchFishButton();
	        initSettingsButton();
			initFindFishButton();
			initManageDataButton();
			initSpotsButton();
			
		
	  }
	  
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        menu.add(0, HELP, 0, "Help");   
	        return true;
	  }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Returns true only when the Help dialog was built and shown; any other item, or an
	        // exception while showing the dialog, yields false.
	        try {
	            switch (item.getItemId()) {
	            	
	                case HELP:
	                	try {

	                	 AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	                	 alertDialog.setTitle("Help");
	                	 alertDialog.setMessage("1. Use this screen select a catch to edit.\n2. Press the catch to edit and an edit screen will open.");
	                	 alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()

	                	 {      
	                		  public void onClick(DialogInterface dialog, int which) {
	                		    return;     
	                		}
	                	 });

	                	alertDialog.show();
	                	 return true;

	                	} catch (Exception e) {
	                	 return false;
	                	 }
	                	 
	                	
	                
	            default:
	            }
	        } catch (Exception e) {
	        }
	        return false;
	}
	    
	  /**
	   * Only the conditions panel is refreshed here; the catch list comes from the intent and is
	   * built once in onCreate.
	   */
	  public void onResume() {
	        super.onResume();
	        //Update the screen based on any changes made by the user.
	       
	        initConditions();
	        
	        
	      
	  }
	  
	  /**
	   * Each button initializer finds its button in the shared layout and starts another activity
	   * on top of this one, so this screen stays on the back stack.
	   */
	  private void initCatchFishButton() {
			Button catchFish = (Button) findViewById(R.id.button_catchfish);
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(GoFishingDisplayDataActivity.this, GoFishingMainActivity.class);
					startActivity(intent);
				}
			});
		}
	  
	  private void initSettingsButton() {
			Button catchFish = (Button) findViewById(R.id.button_settings);
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(GoFishingDisplayDataActivity.this, GoFishingSettingsActivity.class);
					startActivity(intent);
				}
			});
	  }
	  private void initSpotsButton() {
			Button catchFish = (Button) findViewById(R.id.button_spots);
				catchFish.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(GoFishingDisplayDataActivity.this, GoFishingDisplayLocationDataActivity.class);			
						startActivity(intent);
					}
				});
	  }

	
	private void initFindFishButton() {
		Button catchFish = (Button) findViewById(R.id.button_findfish);
		// Enabled explicitly here, while the spots screen disables its own Spots button.
		catchFish.setEnabled(true);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GoFishingDisplayDataActivity.this, GoFishingFindFishActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initManageDataButton() {
		Button catchFish = (Button) findViewById(R.id.button_manageData);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GoFishingDisplayDataActivity.this, GoFishingManageDataActivity.class);
				startActivity(intent);
			}
		});
	}
	  
	  /**
	   * Fills the conditions panel from AppPrefs, showing "No Data" (or "0.00" for pressure) for
	   * any key not yet saved. Latitude and Longitude are not read from preferences; they are
	   * members this class gets from GoFishingActivity.
	   */
	  public void initConditions() { 
			 TextView txtTemp = (TextView)findViewById(R.id.txtTemperature);
			 TextView txtWSPD = (TextView)findViewById(R.id.txtWindSpeed);
			 TextView txtWD = (TextView)findViewById(R.id.txtWindDirection);
			 TextView txtCC = (TextView)findViewById(R.id.txtCloudCover);
			 TextView txtPressure = (TextView)findViewById(R.id.txtPressure);
			 TextView txtLat = (TextView)findViewById(R.id.txtLatitude);
			 TextView txtLong = (TextView)findViewById(R.id.txtLongitude);
			 TextView txtMoonPhase = (TextView)findViewById(R.id.txtMoonPhase);
			 
			 SharedPreferences currentPreferences = getSharedPreferences("AppPrefs", 0);
					
			 txtTemp.setText(currentPreferences.getString("Temperature", "No Data"));
			 txtWD.setText(currentPreferences.getString("WindDirection", "No Data"));
			 txtWSPD.setText(currentPreferences.getString("WindSpeed", "No Data"));
			 txtCC.setText(currentPreferences.getString("CloudCover", "No Data"));
			 txtPressure.setText(currentPreferences.getString("Pressure", "0.00"));
			 txtMoonPhase.setText(currentPreferences.getString("MoonPhase", "No Data"));
			 txtLat.setText(Latitude);
			 txtLong.setText(Longitude);
			 
		 
	 }
	  
	  void disableAds() {
		  AdView ad = (AdView)findViewById(R.id.adView);
			
			// GONE removes the ad view from layout so it takes no space, and no ad request is
			// made.
			ad.setVisibility(View.GONE);
	  }
	 void enableAds() {
		 AdView adview = (AdView)findViewById(R.id.adView);
			adview.setVisibility(View.VISIBLE);
			
			// A default request with no options set is loaded into the now visible view.
			AdRequest re = new AdRequest();
			adview.loadAd(re);
	  }
	
}
