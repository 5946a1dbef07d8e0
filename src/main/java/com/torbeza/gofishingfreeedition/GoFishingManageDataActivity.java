/*
 * Shows a sectioned menu for managing catch records, option lists, backups and app information,
 * alongside a navigation bar and a panel of current conditions. onCreate decides whether the ad
 * view shows from a stored settings value, fills the conditions panel, wires the navigation
 * buttons and builds a SeparatedListAdapter with four sections. One click listener identifies each
 * tapped row by its text. It then either opens another activity with extras built from DBAdapter
 * queries, or runs an export, import or email-preparation job on a background thread. Export and
 * import report back through handlers that read the shared success flag and dismiss the shared
 * progress dialog, while the by-date query arrives later through the date picker's callback.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Implements the picker's SaveDateListener so the date picker can hand its chosen date back
 * through didFinishDatePickerDialog.
 */
public class GoFishingManageDataActivity extends GoFishingActivity implements DatePickerDialog.SaveDateListener {
	
	/**
	 * Progress dialog for export, import and email preparation; each action replaces it, and the
	 * export and import handlers or the email thread dismiss whichever instance is current.
	 */
	ProgressDialog progDailog;
	Time selectedTime = null;
	boolean dontUseYear = false;
	static final int DATE_DIALOG_ID = 0;		
	/**
	 * Outcome of the latest export or import job: reset to false before its thread starts, set
	 * true only after the whole job completes, then read by the matching handler.
	 */
	boolean success = false;
	
	ArrayAdapter<String> catchAdapter;
    ArrayAdapter<String> choiceAdapter;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managedata);  
        
        // Ads are hidden only when the stored value exactly equals Cookie; a missing key yields
        // "no data", which leads to enableAds.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String garbage = settings.getString(SETTINGS_KEY, "no data");
        
        if (garbage.equals(Cookie))
        {
        	disableAds();
        }
        else
        {
        	enableAds();
        }
        
		// Fills the conditions panel from preferences; onResume repeats this so values changed on
		// another screen show on return.
		initConditions();
        initCatchFishButton();
        initSettingsButton();
		initFindFishButton();
		// These helpers need their views, so they must run after setContentView.
		initManageDataButton();
		initSpotsButton();
		
		// Row labels come from string resources, and the click listener compares against the same
		// resources, so a label change keeps dispatch working.
		String[] catchItems = { 
				getResources().getString(R.string.update_menu_item_lastFish),
				getResources().getString(R.string.update_menu_item_mostRecent),
				getResources().getString(R.string.update_menu_item_missingData),
				getResources().getString(R.string.update_menu_item_byDate),
				getResources().getString(R.string.update_menu_item_addCatch)
		};
		
		String[] choiceItems = {
				getResources().getString(R.string.update_menu_item_addFish),
				getResources().getString(R.string.update_menu_item_addMethod),
                getResources().getString(R.string.update_menu_item_addLure),
                getResources().getString(R.string.update_menu_item_addBait),
                getResources().getString(R.string.update_menu_item_addColor)
        };
		
		String[] backupItems = {
				getResources().getString(R.string.backup_menu_save),
				getResources().getString(R.string.backup_menu_import),
				getResources().getString(R.string.backup_menu_send)		
		};
		
		String[] infoItems = {
				getResources().getString(R.string.info_menu_about)		
		};
	
		ListView menuList = (ListView)findViewById(R.id.Update_Menu);
				
		// Each addSection call adds a header with the given fixed title ahead of that section's
		// rows.
		SeparatedListAdapter adapter = new SeparatedListAdapter(this);
		// add the adapters in sections
		adapter.addSection("Manage Sightings", new ArrayAdapter<String>(this, R.layout.list_item, catchItems));
		adapter.addSection("Manage Other Data", new ArrayAdapter<String>(this, R.layout.list_item, choiceItems));
		adapter.addSection("Import/Export", new ArrayAdapter<String>(this, R.layout.list_item, backupItems));
		adapter.addSection("App Information", new ArrayAdapter<String>(this, R.layout.list_item, infoItems));		
		
		menuList.setAdapter(adapter);

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id){
				// The tapped row is cast to TextView and its visible text is compared
				// case-insensitively with each menu string in turn; text that matches none of them
				// does nothing.
				TextView textView = (TextView) itemClicked;
				String strText = textView.getText().toString();
				
				if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_addCatch)))
				{
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingNewCatchActivity.class); 
				    startActivity(intent);
				}
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_lastFish))) 
				{
					// Last fish opens the catch editor with one record loaded here, on the UI
					// thread, before the intent is started.
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingUpDateCatchActivity.class); 
					DBAdapter db = new DBAdapter(GoFishingManageDataActivity.this);

					db.open();
			        Catch theCatch = db.getLastFish();      
			        db.close();
					
					// An ID of 0 is treated as "no catch", so a warning dialog replaces the
					// editor.
					if(theCatch.getID() == 0)
					{
						AlertDialog alertDialog = new AlertDialog.Builder(GoFishingManageDataActivity.this).create();
						alertDialog.setTitle("Warning");
						alertDialog.setMessage("No Catch data available.");
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							    new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
							    }
							});		
							alertDialog.show();
					}
					else
					{
						// The catch travels as a string array under the "theAction" key.
						String[] theData = theCatch.changeToStringArray();	
				    	intent.putExtra("theAction", theData);
						startActivity(intent);
					}
				}	
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_byDate)))
				{
					getDateforData();
				}		
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_missingData)))
				{
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingDisplayDataActivity.class); 
					DBAdapter db = new DBAdapter(GoFishingManageDataActivity.this);				
						
					db.open();
					// Each non-null Catch fills the same index in two parallel arrays, so
					// catchData[i] and catchIDs[i] describe one record; a null entry leaves null
					// at that index in both.
					Catch[] theData = db.getMissingData();
					db.close();
					int dataCount = theData.length;
					String[] catchData = new String[dataCount];
					String[] catchIDs = new String[dataCount];
					
					for (int i = 0; i < dataCount; i++)
					{
						if (theData[i] != null)
						{
							catchData[i] = theData[i].getCatchString();
							catchIDs[i] = String.valueOf(theData[i].getID());
						}	
					}
					
					intent.putExtra("theData", catchData);
					intent.putExtra("theIDs", catchIDs);
					intent.putExtra("theTitle", "Catches w/Missing Data:");
					startActivity(intent);	
				}
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_mostRecent)))
				{
					// Same parallel-array packing as the missing-data list, differing only in the
					// query and the title.
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingDisplayDataActivity.class); 
					DBAdapter db = new DBAdapter(GoFishingManageDataActivity.this);				
						
					db.open();
					Catch[] theData = db.getMostRecent();
					db.close();
					int dataCount = theData.length;
					String[] catchData = new String[dataCount];
					String[] catchIDs = new String[dataCount];
					
					for (int i = 0; i < dataCount; i++)
					{	
						if (theData[i] != null)
						{
							catchData[i] = theData[i].getCatchString();
							catchIDs[i] = String.valueOf(theData[i].getID());
						}
					}

					intent.putExtra("theData", catchData);
					intent.putExtra("theIDs", catchIDs);
					intent.putExtra("theTitle", "Recent Catches:");
					startActivity(intent);	
				}
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_addFish)))
				{
					// Every option row opens the same options activity, differing only in the
					// category string sent under "theAction".
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingManageOptions.class); 
					intent.putExtra("theAction", "Species");
					startActivity(intent);
				}				
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_addMethod)))
				{
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingManageOptions.class); 
					intent.putExtra("theAction", "Method");
					startActivity(intent);
				}
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_addLure)))
				{
					Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingManageOptions.class); 
					intent.putExtra("theAction", "Lure");
					startActivity(intent);
				}			
                else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_addBait)))
                {
                    Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingManageOptions.class);
                    intent.putExtra("theAction", "Bait");
                    startActivity(intent);
                }
                else if(strText.equalsIgnoreCase(getResources().getString(R.string.update_menu_item_addColor)))
                {
                    Intent intent = new Intent(GoFishingManageDataActivity.this, GoFishingManageOptions.class);
                    intent.putExtra("theAction", "Color");
                    startActivity(intent);
                }
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.backup_menu_save)))
				{
					// Export asks for confirmation first because it replaces the backup file; the
					// adapter is final so the worker thread can capture it.
					final DBAdapter db = new DBAdapter(GoFishingManageDataActivity.this);
					
					AlertDialog alertDialog = new AlertDialog.Builder(GoFishingManageDataActivity.this).create();
					alertDialog.setTitle("Warning!");
					alertDialog.setMessage("Previous backup file will be overwritten with current app data.\nIf all data previously backed up is currently available in app no data will be lost.\nTo preserve data that is not currently in app, Import before exporting.\n\nProceed with Export?");
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
						    new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int which) {
								
								// The last argument true makes the dialog indeterminate; it is
								// shown on the UI thread before the worker starts.
								progDailog = ProgressDialog.show(GoFishingManageDataActivity.this, "Working ","saving data, please wait....", true);	
								success = false;
								
								// Database read and file write run off the UI thread, and the
								// handler message is sent after both success and a caught
								// exception, so the dialog is dismissed either way.
								new Thread(new Runnable() {
									public void run() {
										try
										{
											String catchOutput = "";	
											
											db.open();
											catchOutput = db.createDataCSV();
											db.close();			
											
									    	File sdCard = Environment.getExternalStorageDirectory( );
											
											// Target is <external
											// storage>/gofishingdata/catchdata.txt; mkdirs creates
											// the folder when needed, and opening the stream
											// without append truncates any existing file.
											String dbfile = sdCard.getAbsolutePath( ) + File.separator + "gofishingdata" + File.separator;
											
											File f = new File(dbfile); 
											f.mkdirs();			
											File f1 = new File(dbfile, "catchdata.txt");
											f1.createNewFile();
											FileOutputStream fileOut = new FileOutputStream(f1);
											// Text is encoded explicitly as UTF-8.
											OutputStreamWriter out = new OutputStreamWriter(fileOut, "UTF-8");
											out.write(catchOutput);  
											out.close();
											
											success = true;
										}		
										catch (Exception e)
										{
											success = false;
										}
										
										// exportHandler was built on the UI thread, so its
										// handleMessage runs there and may touch the dialog and
										// show a toast.
										exportHandler.sendEmptyMessage(0);	
									}
								}).start();											
						    }
						});

							alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
							    new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
							    }
							});
							alertDialog.show();
				}
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.backup_menu_import)))
				{			
					
					// Import starts immediately, with no confirmation dialog, and reads the same
					// file path that export writes.
					progDailog = ProgressDialog.show(GoFishingManageDataActivity.this, "Working ","loading data, please wait....", true);	
	
					final DBAdapter db = new DBAdapter(GoFishingManageDataActivity.this);

					success = false;
					new Thread(new Runnable() {
						public void run() {
							try
							{
						    	File sdCard = Environment.getExternalStorageDirectory( );
						    	
						    	String dbfile = sdCard.getAbsolutePath( ) + File.separator + "gofishingdata" + File.separator + "catchdata.txt";								
								
						    	FileInputStream fileIn = new FileInputStream(dbfile);
								InputStreamReader inputreader = new InputStreamReader(fileIn);
								BufferedReader buf = new BufferedReader(inputreader);
								
								// table threads through the whole file: addToCatches receives the
								// current table name with each line and returns the name to pass
								// with the next, starting from "CATCHES".
								String table = "CATCHES";
								
								db.open();
								
								while(buf.ready())
								{
									String line = buf.readLine();										
									
									// Blank lines are skipped and leave table unchanged.
									if(!line.equalsIgnoreCase("")){
									
										table = db.addToCatches(line, table);
									
									}
									
								}
								
								// The database is closed before the reader; both close only on the
								// success path.
								db.close();
								buf.close();
								
								success = true;
							}
							catch (Exception e)
							{
								success = false;
							}
							
							importHandler.sendEmptyMessage(0);							
						}
					}).start();	

				}								
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.backup_menu_send)))
				{				
					// Send writes a fresh copy of the backup file, then opens an email chooser
					// with it attached.
					progDailog = ProgressDialog.show(GoFishingManageDataActivity.this, "Working ","preparing data, please wait....", true);	
	
					final DBAdapter db = new DBAdapter(GoFishingManageDataActivity.this);
					
			    	File sdCard = Environment.getExternalStorageDirectory( );
					
					String dbfile = sdCard.getAbsolutePath( ) + File.separator + "gofishingdata" + File.separator;
					
					File f = new File(dbfile); 
					f.mkdirs();		
					
					// Same file that export writes, so sending replaces the backup with current
					// data without export's confirmation dialog.
					final File file = new File(dbfile, "catchdata.txt");
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					
					new Thread(new Runnable() {
						public void run() {
							try
							{
								
								db.open();
								String catchOutput = db.createDataCSV();
								db.close();	
								
								// Unlike export, the bytes come from getBytes(), which uses the
								// platform default charset.
								FileOutputStream fileOut = new FileOutputStream(file);
								fileOut.write(catchOutput.getBytes());
								fileOut.close();
								
								Uri u1  =  Uri.fromFile(file);
								
								emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "GoFishing! Catch data");
				            	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Attached file contains catch data from your android GoFishing! application");

								// The file URI in EXTRA_STREAM is what mail apps attach; the type
								// is set last.
								emailIntent.putExtra(Intent.EXTRA_STREAM, u1);
								emailIntent.setType("text/html");
							}
							catch (Exception e)
							{
								
							}	
							
							// Runs whether or not the try block finished; if it threw, the chooser
							// opens with whatever extras were set before the exception.
							progDailog.dismiss();	
							startEmail(emailIntent);
						}
					}).start();	
				
				}								
				else if(strText.equalsIgnoreCase(getResources().getString(R.string.info_menu_about)))
				{
					startActivity(new Intent(GoFishingManageDataActivity.this, GoFishingHelpActivity.class));
				}
			}
		});

    }
    
    /**
     * Wraps the send intent in a chooser titled "Send mail..." so the user picks the mail app.
     */
    private void startEmail(Intent emailIntent)
    {
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));	
    }
    
    /**
     * Handles the export worker's single message on the UI thread: dismisses progress, then toasts
     * success or failure from the shared flag.
     */
    private final Handler exportHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		progDailog.dismiss();
    		
    		if(success)
			{
    			Toast.makeText(GoFishingManageDataActivity.this, "Data successfully exported!", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(GoFishingManageDataActivity.this, "Data export failed!", Toast.LENGTH_LONG).show();
			}
    	}
    };  
    
    /**
     * Import counterpart of exportHandler, with the same dismiss-then-toast steps and import
     * wording.
     */
    private final Handler importHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {

    		progDailog.dismiss();
    		
    		if(success)
			{
    			Toast.makeText(GoFishingManageDataActivity.this, "Data successfully imported!", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(GoFishingManageDataActivity.this, "Data import failed!", Toast.LENGTH_LONG).show();
			}
    	}
    };      
    
    /**
     * Item ID that onOptionsItemSelected matches on.
     */
    private static final int HELP = 2;
    
    /**
     * Adds a single Help entry to the options menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
    	menu.add(0, HELP, 0, "Help");
        return true;
    }
    
    /**
     * Only HELP is handled, returning true; any other ID, or an exception while building the
     * dialog, falls through to false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
    	try
    	{
	        switch (item.getItemId()) 
	    	{
	    		case HELP:
	    		{

					AlertDialog alertDialog = new AlertDialog.Builder(GoFishingManageDataActivity.this).create();
					alertDialog.setTitle("Help");
					alertDialog.setMessage("1. Use this screen to edit/delete your catches, lures, baits, etc.\n2. Two tabs at the top of the screen allow access to catches (Update Catch Data) and other app data (Update Setting Data). Press the desired tab to toggle between the two.\n3. The 'Update Catch Data' tab provides several methods to search for catch data that needs to be updated.  It also has a selection which allows the user to enter a catch manually.\n4. The 'Update Setting Data' tab allows the user to select the app data to modify.  A new screen will open when an item is pressed.");
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
						    new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int which) {
						    }
						});
						alertDialog.show();	
				
	    			return true;
	    		}
	
	        }
    	}
    	catch (Exception e)
    	{
    		
    	}
    	
       return false;
    }    
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Refreshes the conditions panel every time the screen returns to the foreground.
    	initConditions();
    }	

    @SuppressWarnings("deprecation")
	private void getDateforData()
    {
        // Shows the date picker fragment; the chosen date arrives later through
        // didFinishDatePickerDialog rather than as a return value.
        FragmentManager fm = getSupportFragmentManager();
        DatePickerDialog dateDialog = new DatePickerDialog();
        dateDialog.show(fm, "About...");    	
    }
    
	@SuppressWarnings("deprecation")
	public void didFinishDatePickerDialog(Time selectedTime, boolean dontUseYear) {
		
		getCatchesByDate(selectedTime, dontUseYear);
		
	}
	
    private void getCatchesByDate(Time selectedTime, boolean dontUseYear)
    {
    	// The chosen Time becomes epoch milliseconds (toMillis(false) uses its isDst field),
    	// passed as a string along with dontUseYear.
    	String conditions = String.valueOf(selectedTime.toMillis(false));    	
        
		Intent intent = new Intent(this, GoFishingDisplayDataActivity.class); 
	
		DBAdapter db = new DBAdapter(this);
		
		db.open();
		Catch[] theData = db.getCatchByDate(conditions, dontUseYear);			
		db.close();
		
		int dataCount = theData.length;
		String[] catchData = new String[dataCount];
		String[] catchIDs = new String[dataCount];
		
		// Packs results into parallel text and ID arrays, as the other list actions do.
		for (int i = 0; i < dataCount; i++)
		{
			catchData[i] = theData[i].getCatchString();
			catchIDs[i] = String.valueOf(theData[i].getID());
		}
		
		// The millisecond string is parsed back into a Time only to build the title; month is
		// zero-based, so a month field of 2 with day 5 gives "Catches on 3/5:" when the year is
		// ignored.
		Time sTime = new Time();
		sTime.set(Long.valueOf(conditions));		
		
		int selectedMonth = (sTime.month) + 1;
		int selectedDay = sTime.monthDay;
		int selectedYear = sTime.year;
		
		intent.putExtra("theData", catchData);
		intent.putExtra("theIDs", catchIDs);
		if (dontUseYear)
		{
			intent.putExtra("theTitle", "Catches on "+selectedMonth+"/"+selectedDay+":");
		}
		else
		{
			intent.putExtra("theTitle", "Catches on "+selectedMonth+"/"+selectedDay+"/"+selectedYear+":");
		}
		// Only this list also sends "Sighting" under "theAction".
		intent.putExtra("theAction", "Sighting");
		intent.putExtra("theData", catchData);
		intent.putExtra("theIDs", catchIDs);
		startActivity(intent);	

    }    
	
	
    /**
     * Compared in onCreate with the stored settings value to decide whether the ad view is hidden.
     */
    static final String Cookie = "HYer^%sw11&gjhi";
    
    /**
     * Preferences file shared by the ad setting and the conditions panel.
     */
    static final String PREFS_NAME = "AppPrefs";
    
    private static final String SETTINGS_KEY = "settingsInfo";
    
	/**
	 * Each navigation helper finds one bar button and starts its activity on click.
	 */
	private void initCatchFishButton(){
	        Button catchFish = (Button) findViewById(R.id.button_catchfish);
	        catchFish.setOnClickListener(new View.OnClickListener(){
	          @Override
	          public void onClick(View v) {
	          		startActivity(new Intent(GoFishingManageDataActivity.this, GoFishingMainActivity.class));
	          }
	        });
	   }	
	
	private void initSettingsButton(){
        Button catchFish = (Button) findViewById(R.id.button_settings);
        catchFish.setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View v) {
          		startActivity(new Intent(GoFishingManageDataActivity.this, GoFishingSettingsActivity.class));
          }
        });
	}	 
	
	private void initSpotsButton(){
        Button catchFish = (Button) findViewById(R.id.button_spots);
        catchFish.setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View v) {
          		startActivity(new Intent(GoFishingManageDataActivity.this, GoFishingDisplayLocationDataActivity.class));
          }
        });
	}	
	
	private void initFindFishButton(){
	        Button catchFish = (Button) findViewById(R.id.button_findfish);
	        catchFish.setOnClickListener(new View.OnClickListener(){
	          @Override
	          public void onClick(View v) {
	          		startActivity(new Intent(GoFishingManageDataActivity.this, GoFishingFindFishActivity.class));
	          }
	        });
	}
	
	/**
	 * This screen's own button is disabled rather than wired, so tapping it does nothing here.
	 */
	private void initManageDataButton(){
	        Button manageData = (Button) findViewById(R.id.button_manageData);
	        manageData.setEnabled(false);
	}
	
	/**
	 * Reads conditions from preferences under fixed keys, showing "No Data", or "0.00" for
	 * pressure, when a key is absent; latitude and longitude come from the Latitude and Longitude
	 * values instead.
	 */
	public void initConditions()
	{
		TextView txtTemp = (TextView)findViewById(R.id.txtTemperature);	
		TextView txtWSPD = (TextView)findViewById(R.id.txtWindSpeed);	
		TextView txtWD = (TextView)findViewById(R.id.txtWindDirection);	
		TextView txtCC = (TextView)findViewById(R.id.txtCloudCover);
		TextView txtPressure = (TextView)findViewById(R.id.txtPressure);	
		TextView txtLat = (TextView)findViewById(R.id.txtLatitude);	
		TextView txtLong = (TextView)findViewById(R.id.txtLongitude);	
		TextView txtMoonPhase = (TextView)findViewById(R.id.txtMoonPhase);	
		
		SharedPreferences currentPreferences = getSharedPreferences(PREFS_NAME, 0);

		txtTemp.setText(currentPreferences.getString("Temperature", "No Data"));
		txtWD.setText(currentPreferences.getString("WindDirection", "No Data"));
		txtWSPD.setText(currentPreferences.getString("WindSpeed", "No Data"));
		txtCC.setText(currentPreferences.getString("CloudCover", "No Data"));
		txtPressure.setText(currentPreferences.getString("Pressure", "0.00"));
		txtMoonPhase.setText(currentPreferences.getString("MoonPhase", "No Data"));
		txtLat.setText(Latitude);
		txtLong.setText(Longitude);
	}
	
	/**
	 * GONE, not INVISIBLE, so the hidden ad takes no layout space.
	 */
	void disableAds(){
		AdView adview = (AdView)findViewById(R.id.adView);
		adview.setVisibility(View.GONE);
	}	
	
	/**
	 * Makes the ad view visible and loads an ad with a default AdRequest.
	 */
	void enableAds(){
		AdView adview = (AdView)findViewById(R.id.adView);
		adview.setVisibility(View.VISIBLE);
	    AdRequest re = new AdRequest();
	    adview.loadAd(re);
	}


}
