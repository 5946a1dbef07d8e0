/*
 * Lists saved fishing spots from the database and opens the location edit screen for the one the
 * user taps. onCreate reads every spot through DBAdapter, builds two parallel arrays of display
 * strings and IDs, and fills the ListView. A tap reloads that spot by its ID and passes its
 * string-array form to GoFishingUpDateLocationActivity. With no saved spots, onCreate starts that
 * same edit screen straight away with no extras. As on the catch list screen, AppPrefs decides
 * whether the ad is shown and feeds the conditions panel, which is refreshed on each resume; extra
 * buttons add a spot or show spots on GoFishingMapActivity.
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

public class GoFishingDisplayLocationDataActivity extends GoFishingActivity {
	static final int CONDITIONS_DIALOG_ID = 1;
	/**
	 * Id of the single Help item, added in onCreateOptionsMenu and matched in
	 * onOptionsItemSelected.
	 */
	private static final int HELP = Menu.FIRST+1;
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.displaylocationdata);
	        
	        SharedPreferences theSettings = getSharedPreferences("AppPrefs", 0);
			 	            	            	        
	        // A missing key falls back to "no data", which does not equal the checked string, so
	        // the ad is shown by default.
	        String theInfo = theSettings.getString("settingsInfo", "no data");
	        	             
	        if (theInfo.equals("HYer^%sw11&gjhi")) {
	        	disableAds();
	        } else {
	        	enableAds();
	        }
	      
	        // The connection is closed straight after the read, so the list is built from what the
	        // database held when this activity was created.
	        DBAdapter db1 = new DBAdapter(this);
		   	    
	   	    db1.open();		   	    	
	   	    FishingSpot[]  theData = db1.getFishingSpotData();	   	    	
	   	    db1.close();
	   	    
	   	    // The length of the returned array, not the count of non-null entries, sizes both
	   	    // arrays.
	   	    int dataCount = theData.length;
	   	    String[] spotData = new String[dataCount];
	   	    String[] spotIDs = new String[dataCount];
	   	    
	   	    for (int i = 0; i < dataCount; i++) {
		   	    	
	   	    		// Null entries are skipped, which leaves the matching slots of both arrays
	   	    		// null but keeps positions aligned, so list position i still maps to
	   	    		// spotIDs[i].
	   	    		if (theData[i] != null) {
	   	    			spotData[i] = theData[i].getLocationString();	   	    		
	   	    			spotIDs[i] = String.valueOf(theData[i].getID());
	   	    		}
	   	    }
	   
	   	    
	   	
	        
		 	 // This fires only when getFishingSpotData returned an empty array; this activity is
		 	 // not finished and stays beneath the edit screen.
		 	 if (spotData.length == 0) {
		 		//Open the update location screen if no data was found.
		 	  Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingUpDateLocationActivity.class);
	            startActivity(intent);
		 	   
			 	
	        } else {
	        	// The final copy lets the anonymous listener read the IDs by list position.
	        	final String[] usedIDs1 = spotIDs;
	        	
		        	ListView menuList =
			        		    (ListView)findViewById(R.id.DisplayData_Menu);
			        	ArrayAdapter<String> adapt = 
			        		    new ArrayAdapter<String>(this,R.layout.data_menu_item, spotData);

			        		menuList.setAdapter(adapt);
			        		
			        		
			        		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								
								@Override
								public void onItemClick(AdapterView<?> parent, View itemClicked,
										int position, long id) {
									
									// Example: tapping the first row (position 0) reads
									// spotIDs[0], the decimal string of that spot's ID, which
									// getFishingSpot uses to reload the full record.
									String selectedSpot = usedIDs1[position];
									                             
						            Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingUpDateLocationActivity.class);
						            
						           DBAdapter db = new DBAdapter(GoFishingDisplayLocationDataActivity.this);  	   
							   	    	
							   	    db.open();	   	    	
							   	    FishingSpot theSpot = db.getFishingSpot(selectedSpot); 
							   	    db.close();
							   	    
							   	    String[] theData =  theSpot.changeToStringArray();
							   	    
							   	   // The spot travels as a String array under the key theAction,
							   	   // the same key the catch list uses for catch data.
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
			initNewSpotButton();
			initShowLocationButton();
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
	                	 alertDialog.setMessage("1. This screen allows you to manage Fishing Spots. A catch within 150 yrds of a saved spot will be considered as caught at that spot.  This is a good approach to use when trolling a particular location.\n2. Saved spots are listed at the bottom of the screen.Press a spot to edit it.\n3. Press the New Spot button to add a spot to the database.\n4. Press the Show Spots button to display saved spots on a map");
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
	 * Only the conditions panel refreshes; the spot list is built in onCreate, so spots added or
	 * edited on other screens appear only when this activity is created again.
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
					Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingMainActivity.class);
					startActivity(intent);
				}
			});
		}
	  
	  private void initSettingsButton() {
			Button catchFish = (Button) findViewById(R.id.button_settings);
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingSettingsActivity.class);
					startActivity(intent);
				}
			});
	  }
	  /**
	   * This screen is where the Spots button leads, so its own Spots button is disabled and gets
	   * no listener.
	   */
	  private void initSpotsButton() {
			Button catchFish = (Button) findViewById(R.id.button_spots);
				catchFish.setEnabled(false);
	  }
	  
	  private void initFindFishButton() {
			Button catchFish = (Button) findViewById(R.id.button_findfish);
			catchFish.setEnabled(true);
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingFindFishActivity.class);
					startActivity(intent);
				}
			});
		}

	private void initManageDataButton() {
		Button catchFish = (Button) findViewById(R.id.button_manageData);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingManageDataActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Starts the location edit screen with no extras, as onCreate does when no spots exist, while
	 * a list tap passes theAction.
	 */
	private void initNewSpotButton() {
		Button spotbtn = (Button) findViewById(R.id.button_newSpot);
		spotbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, 
						GoFishingUpDateLocationActivity.class);			
				startActivity(intent);
			}
		});
	}
	
	private void initShowLocationButton() {
		Button spotbtn = (Button) findViewById(R.id.button_showLocation);
		spotbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GoFishingDisplayLocationDataActivity.this, GoFishingMapActivity.class);					
				// mapAction tells the map screen which action to take; theSpecies is set to None
				// for this action.
				intent.putExtra("mapAction", "ShowSpot");
				intent.putExtra("theSpecies", "None");
				startActivity(intent);
			}
		});
  }
	
	/**
	 * Fills the conditions panel from AppPrefs, showing "No Data" (or "0.00" for pressure) for any
	 * key not yet saved. Latitude and Longitude come from members this class gets from
	 * GoFishingActivity, not from preferences.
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
		
		// GONE removes the ad view from layout so it takes no space, and no ad request is made.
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
