/*
 * Shows a fish catch report chosen by the "theAction" extra, on a screen that also carries
 * navigation buttons, a panel of stored weather conditions and an optional ad banner. onCreate
 * reads the action and species from the intent, wires the buttons and runs one report method. Each
 * report method sets the title, opens a DBAdapter, lets it fill the shared TableLayout and closes
 * it. Most report methods also record a map action and its parameters in fields, which the Map It!
 * listener reads later. Date-range and conditions reports first show a dialog fragment, and the
 * report runs only when that dialog calls back into this activity.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;

public class GoFishingDisplayFishActivity extends GoFishingActivity implements DateRangePickerDialog.DateRangeListener, ConditionsDialog.ConditionsListener
{
	
	static final int DATE_DIALOG_ID = 0;
	static final int CONDITIONS_DIALOG_ID = 1;
	static final int SPECIES_DIALOG_ID = 2;
	/**
	 * Menu item id checked in onOptionsItemSelected. It is a separate id space from the dialog ids
	 * above, so sharing the value 2 does not clash.
	 */
	private static final int HELP = 2;
	
	TableLayout retrievedReport;
	ProgressDialog progDailog;
	String selectedCloudCover = null;
	String selectedTemperature = null;
	String selectedWindSpeed = null;
	String selectedWindDirection = null;
	String selectedWeatherConditions = null;
	int selectedFromMonth = 0;
	int selectedFromDay = 0;
	int selectedFromYear = 2011;
	int selectedToMonth = 0;
	int selectedToDay = 0;
	int selectedToYear = 2011;
	boolean useSpecificYear = false;
	Time selectedFromTime = new Time();
	Time selectedToTime = new Time();
	Boolean okClicked = false;
	/**
	 * Species filter taken from the "theSpecies" extra. It is passed to every DBAdapter query and
	 * forwarded to the map screen unchanged.
	 */
	String selectedSpecies;
	/**
	 * Filter clause handed to the map screen as "condition". It is "None" for the unfiltered
	 * report and a " WHERE ..." clause for the conditions reports.
	 */
	String conditionsForMap = null;
	/**
	 * Chosen by the last report that ran and read only when Map It! is clicked. The map fields
	 * after it are filled only by the reports that need them, and stay null otherwise.
	 */
	String mapAction = null;
	String mapDistance = null;
	String mapLat = null;
	String mapLong = null;
	String mapFromTime = null;
	String mapToTime = null;
	boolean mapUseYear = false;
	
	/**
	 * Same "AppPrefs" store that initConditions reads. onCreate assigns it before any report runs,
	 * and getCurrentConditionsResults relies on that.
	 */
	SharedPreferences currentPreferences;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displayfish);
        // The ad banner is hidden only when the stored "settingsInfo" string equals this fixed
        // value. Any other value, including the "no data" default, makes ads load.
        currentPreferences = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        if (currentPreferences.getString("settingsInfo", "no data").equals("HYer^%sw11&gjhi"))
        {
        	disableAds();
        }
        else
        {
        	enableAds();
        }
        // When extras are present, the action decides which single report runs below, and unknown
        // actions run none. The action is compared ignoring case.
        String theAction = null;
        Bundle extras = getIntent().getExtras();
    	if (extras != null)
    	{
    		theAction = extras.getString("theAction");
    		selectedSpecies = extras.getString("theSpecies");
    	}
    	// Views and listeners are set up before the dispatch because every report method looks up
    	// reportTitle, tableLayout5 or showMapButton.
    	initConditions();
    	initCatchFishButton();
    	initSettingsButton();
    	initFindFishButton();
    	initManageDataButton();
    	initSpotsButton();
    	initShowMapButton();
    	
    	if (theAction.equalsIgnoreCase("AllFish"))
    	{
    		getAllFishResults();
    	}    	
    	else if (theAction.equalsIgnoreCase("CurrentConditions"))
    	{
    		getCurrentConditionsResults();
    	}
    	else if (theAction.equalsIgnoreCase("CurrentDate"))
    	{
    		getCurrentDateResults();
    	}
    	else if (theAction.equalsIgnoreCase("BySpot"))
    	{
    		getSpotResults();
    	}
    	else if (theAction.equalsIgnoreCase("ByDate"))
    	{
    		getDateResults();
    	}
    	else if (theAction.equalsIgnoreCase("ByMoonPhase"))
    	{
    		getMoonPhaseResults();
    	}
    	else if (theAction.equalsIgnoreCase("ByPressure"))
    	{
    		getPressureResults();
    	}
    	else if (theAction.equalsIgnoreCase("ByMethod"))
    	{
    		getMethodResults();
    	}
    	else if (theAction.equalsIgnoreCase("ByBaitLure"))
    	{
    		getBaitLureResults();
    	}
    	else if (theAction.equalsIgnoreCase("SelectDate"))
    	{
    		getSelectedDateResults();
    	}
    	else if (theAction.equalsIgnoreCase("SelectConditions"))
    	{
    		getSelectedConditionsResults();
    	}
    	else if (theAction.equalsIgnoreCase("CurrentLocation"))
    	{
    		// Distance, latitude and longitude arrive as strings under "Distance", "Lat" and
    		// "Long". They are passed through without parsing.
    		getNearByResults(extras.getString("Distance"), extras.getString("Lat"), extras.getString("Long"));
    	}
    	     
    }
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
	   // Adds the single Help entry, whose id HELP is what onOptionsItemSelected matches.
	   menu.add(0, HELP, 0, "Help");
	   return true;
	}
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		
		// Any exception while building the dialog is swallowed, and the method then returns false
		// as if the item were not handled.
		try
		{
			switch (item.getItemId())
			{
				case HELP:
				{
					AlertDialog alertDialog = new AlertDialog.Builder(GoFishingDisplayFishActivity.this).create();
					alertDialog.setTitle("Help");
					alertDialog.setMessage("1.This screen displays the report results from the selection on the 'Find Fish' screen.\n2.Press the 'Map It!' button to see the report data on a map.");
					// The OK listener does nothing, so pressing it only dismisses the dialog.
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
						{
					      public void onClick(DialogInterface dialog, int which) 
					      {
					    	  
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
	public void onResume()
	{
		super.onResume();
		
		// Refreshes the conditions panel each time the screen returns to the front, so values
		// written to AppPrefs while another screen was shown appear. The report table is not
		// rebuilt here.
		this.initConditions();
	}
	
	
	/**
	 * This is one of the aggregate reports, along with moon phase, date, bait/lure and method.
	 * They hide and disable Map It! and store no map state, because they have no single set of
	 * catch positions to map.
	 */
	private void getPressureResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("Catch Report for Barometric Pressure");
    	
    	Button mapButton = (Button)findViewById(R.id.showMapButton);
    	mapButton.setEnabled(false);
    	mapButton.setVisibility(View.INVISIBLE);
    	
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		db.byPressure(this, t1, selectedSpecies); 
		db.close();
	}
	
	private void getMoonPhaseResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("Catch Report for Moon Phase");
    	
    	Button mapButton = (Button)findViewById(R.id.showMapButton);
    	mapButton.setEnabled(false);
    	mapButton.setVisibility(View.INVISIBLE);
    	
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		db.byMoonPhase(this, t1, selectedSpecies);
		db.close();
	}
	
	/**
	 * d is shown as miles in the title and, like lat and lng, is stored as the same string for the
	 * "ShowLocation" map view. Map It! is enabled only when the DBAdapter query reports that rows
	 * were found.
	 */
	private void getNearByResults(String d, String lat, String lng)
	{
		TextView txtTitle  = (TextView)findViewById(R.id.reportTitle);
    	txtTitle.setText("Sightings within " + d + " Miles");
		DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		boolean foundData = db.getNearByResults(this, t1, d, lat, lng, selectedSpecies);
		db.close();
		if (foundData)
    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
    	else
    		((Button)findViewById(R.id.showMapButton)).setEnabled(false);
    	mapAction = "ShowLocation";
    	mapDistance = d;
    	mapLat = lat;
    	mapLong = lng;		
	}
	
	/**
	 * Stores only mapAction, because the "ShowSpot" map needs no other parameters besides the
	 * species.
	 */
	private void getSpotResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("Catch Report by Fishing Spot");
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		boolean foundData = db.byFishingSpot(this, t1, selectedSpecies); 
		db.close();
		if (foundData)
    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
    	else
    		((Button)findViewById(R.id.showMapButton)).setEnabled(false);
    	mapAction = "ShowSpot";
	}
	
	/**
	 * Although Map It! is hidden here, mapAction and an empty conditionsForMap are still recorded.
	 */
	private void getDateResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("Catch Report by Date Coordinates");
    	Button mapButton = (Button)findViewById(R.id.showMapButton);
    	mapButton.setEnabled(false);
    	mapButton.setVisibility(View.INVISIBLE);
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);		
		db.aggregateByDate(this, t1, selectedSpecies); 
		db.close();
    	mapAction = "ShowFish";
    	conditionsForMap = "";
		
	}
	
	
	/**
	 * The report itself is built later, so the title, table and map state stay as they are until
	 * the dialog returns.
	 */
	private void getSelectedConditionsResults()
	{
		// Create the fragment and show it as a dialog.		
		FragmentManager fm = getSupportFragmentManager();
		// The choice comes back through didFinishConditionsDialog, which runs conditionResults.
		ConditionsDialog conditionsDialog = new ConditionsDialog();
		conditionsDialog.show(fm, "Conditions");
	}
	
	/**
	 * Like the conditions dialog, the range comes back through didFinishDateRangePickerDialog,
	 * which calls dateResults.
	 */
	private void getSelectedDateResults()
	{		
		// Create the fragment and show it as a dialog.		
		FragmentManager fm = getSupportFragmentManager();
		DateRangePickerDialog dateRangeDialog = new DateRangePickerDialog();
		dateRangeDialog.show(fm, "DateRange");		
		
	} 
	
	/**
	 * Both bounds are sent to byDate as epoch-millisecond strings from Time.toMillis(false). The
	 * same strings are kept in mapFromTime and mapToTime so the map uses the identical range.
	 */
	private void dateResults(Time selectedFromTime, Time selectedToTime, boolean useYear)
	{    	
    		String fromConditions = String.valueOf(selectedFromTime.toMillis(false));
    		String toConditions = String.valueOf(selectedToTime.toMillis(false));
    		String title;
    		// Time.month is zero-based, hence the +1. For example, month 0 with monthDay 15 prints
    		// as "1/15". The year is shown only when useYear is set, matching the flag passed to
    		// byDate.
    		if (useYear)
    			title = "Catch Report for " + (selectedFromTime.month + 1) + "/" + selectedFromTime.monthDay + "/" + selectedFromTime.year + " to " + (selectedToTime.month + 1) + "/" + selectedToTime.monthDay + "/" + selectedToTime.year;
			else
				title = "Catch Report for " + (selectedFromTime.month + 1) + "/" + selectedFromTime.monthDay + " to " + (selectedToTime.month + 1) + "/" + selectedToTime.monthDay;
			TextView rTitle = (TextView)findViewById(R.id.reportTitle);
			rTitle.setText(title);
    		
    		DBAdapter db = new DBAdapter(this);
			db.open();
			TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
			boolean foundData = db.byDate(fromConditions, toConditions, useYear, this, t1, selectedSpecies); 
			db.close();
			
			if (foundData)
	    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
	    	else
	    		((Button)findViewById(R.id.showMapButton)).setEnabled(false);
	    	// mapUseYear travels to the map as the "TheYear" extra, so the map and the table
	    	// filter on the same terms.
	    	mapAction = "ShowFishByDate";
	    	mapFromTime = fromConditions;
	    	mapToTime = toConditions;
	    	mapUseYear = useYear;
		
	}
	
	/**
	 * Builds a SQL WHERE clause from the dialog's choices. Six slots, one per condition, are
	 * filled in a fixed order and then joined. A "No Preference" value leaves its slot null.
	 */
	private void conditionResults(HashMap<String, String> conditionsMap)
	{
		
				String conditions = " WHERE ";
				String title = "Catch Report for ";
				// Slot order is the order of terms in the clause: 0 temperature, 1 cloud cover, 2
				// wind speed, 3 wind direction, 4 weather, 5 moon phase.
				String[] setConditions = new String[] {null, null, null, null, null, null};
				try
				{
					// Temperature is matched as a band from above t-5 up to t+5. For example, "70"
					// gives "temperature > 65 AND temperature <= 75". A non-numeric value throws
					// NumberFormatException inside the try.
					if (conditionsMap.get("temperature") != null) 
					{
						setConditions[0] = " temperature > " + (Integer.valueOf(conditionsMap.get("temperature")) - 5) + " AND temperature <= " + (Integer.valueOf(conditionsMap.get("temperature")) + 5);
						title += "'" + conditionsMap.get("temperature") + "' ";
					}	
					// Quotes inside the values are doubled so they stay inside the SQL string literals
					if (!conditionsMap.get("cloudcover").equalsIgnoreCase("No Preference"))
					{
						setConditions[1] = " cloudcover = '" + conditionsMap.get("cloudcover").replace("'", "''") + "'";
						title += "'" + conditionsMap.get("cloudcover") + "' ";
					}
					
					if (!conditionsMap.get("windspeed").equalsIgnoreCase("No Preference"))
					{
						setConditions[2] = " windspeed = '" + conditionsMap.get("windspeed").replace("'", "''") + "'";
						title += "'" + conditionsMap.get("windspeed") + "' ";
					}
					if (!conditionsMap.get("winddirection").equalsIgnoreCase("No Preference"))
					{
						setConditions[3] = " winddirection = '" + conditionsMap.get("winddirection").replace("'", "''") + "'";
						title += "'" + conditionsMap.get("winddirection") + "' ";
					}
					if (!conditionsMap.get("weather").equalsIgnoreCase("No Preference"))
					{
						setConditions[4] = " weatherconditions = '" + conditionsMap.get("weather").replace("'", "''") + "'";
						title += "'" + conditionsMap.get("weather") + "' ";
					}
					if (!conditionsMap.get("moon").equalsIgnoreCase("No Preference"))
					{
						setConditions[5] = " moonphase = '" + conditionsMap.get("moon").replace("'", "''") + "'";
						title += "'" + conditionsMap.get("moon") + "'";
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// The nested branches join the non-null slots in index order, with " AND" between
				// them and a leading " WHERE ". For example, with only temperature 70 and moon
				// "Full", the clause is " WHERE  temperature > 65 AND temperature <= 75 AND
				// moonphase = 'Full'".
				if (setConditions[0] != null)
				{
					conditions += setConditions[0];
					if (setConditions[1] != null)
					{
						conditions += " AND" + setConditions[1];
						if (setConditions[2] != null)
						{
							conditions += " AND" + setConditions[2];
							if (setConditions[3] != null)
							{
								conditions += " AND" + setConditions[3];
								if (setConditions[4] != null)
								{
									conditions += " AND" + setConditions[4];
									if (setConditions[5] != null)
									{
										conditions += " AND" + setConditions[5];
									}
								}
								else if (setConditions[5] != null)
								{
									conditions += " AND" + setConditions[5];
								}
							}
							else if (setConditions[4] != null)
							{
								conditions += " AND" + setConditions[4];
								if (setConditions[5] != null)
								{
									conditions += " AND" + setConditions[5];
								}
							}
							else if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[3] != null)
						{
							conditions += " AND" + setConditions[3];
							if (setConditions[4] != null)
							{
								conditions += " AND" + setConditions[4];
								if (setConditions[5] != null)
								{
									conditions += " AND" + setConditions[5];
								}
							}
							else if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[4] != null)
						{
							conditions += " AND" + setConditions[4];
							if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[2] != null)
					{
						conditions += " AND" + setConditions[2];
						if (setConditions[3] != null)
						{
							conditions += " AND" + setConditions[3];
							if (setConditions[4] != null)
							{
								conditions += " AND" + setConditions[4];
								if (setConditions[5] != null)
								{
									conditions += " AND" + setConditions[5];
								}
							}
							else if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[4] != null)
						{
							conditions += " AND" + setConditions[4];
							if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[3] != null)
					{
						conditions += " AND" + setConditions[3];
						if (setConditions[4] != null)
						{
							conditions += " AND" + setConditions[4];
							if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[4] != null)
					{
						conditions += " AND" + setConditions[4];
						if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}	
					else if (setConditions[5] != null)
					{
						conditions += " AND" + setConditions[5];
					}
				}
				else if (setConditions[1] != null)
				{
					conditions += setConditions[1];
					if (setConditions[2] != null)
					{
						conditions += " AND" + setConditions[2];
						if (setConditions[3] != null)
						{
							conditions += " AND" + setConditions[3];
							if (setConditions[4] != null)
							{
								conditions += " AND" + setConditions[4];
								if (setConditions[5] != null)
								{
									conditions += " AND" + setConditions[5];
								}
							}
							else if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[4] != null)
						{
							conditions += " AND" + setConditions[4];
							if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[3] != null)
					{
						conditions += " AND" + setConditions[3];
						if (setConditions[4] != null)
						{
							conditions += " AND" + setConditions[4];
							if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[4] != null)
					{
						conditions += " AND" + setConditions[4];
						if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[5] != null)
					{
						conditions += " AND" + setConditions[5];
					}
				}	
				else if (setConditions[2] != null)
				{
					conditions += setConditions[2];
					if (setConditions[3] != null)
					{
						conditions += " AND" + setConditions[3];
						if (setConditions[4] != null)
						{
							conditions += " AND" + setConditions[4];
							if (setConditions[5] != null)
							{
								conditions += " AND" + setConditions[5];
							}
						}
						else if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[4] != null)
					{
						conditions += " AND" + setConditions[4];
						if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[5] != null)
					{
						conditions += " AND" + setConditions[5];
					}
				}
				else if (setConditions[3] != null)
				{
					conditions += setConditions[3];
					if (setConditions[4] != null)
					{
						conditions += " AND" + setConditions[4];
						if (setConditions[5] != null)
						{
							conditions += " AND" + setConditions[5];
						}
					}
					else if (setConditions[5] != null)
					{
						conditions += " AND" + setConditions[5];
					}
				}
				else if (setConditions[4] != null)
				{
					conditions += setConditions[4];
					if (setConditions[5] != null)
					{
						conditions += " AND" + setConditions[5];
					}
				}
				else
				{
					// Reached only when slots 0 to 4 are all null, so only the moonphase fragment
					// can remain; with none chosen at all, every catch is reported.
					conditions = setConditions[5] != null ? conditions + setConditions[5] : "None";
				}
				TextView rTitle = (TextView)findViewById(R.id.reportTitle);
				// The title lists each chosen value in single quotes, in slot order. With nothing
				// chosen it stays "Catch Report for ".
				rTitle.setText(title);
		    			    	
		    	DBAdapter db = new DBAdapter(this);
				db.open();
				TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
				boolean foundData = db.allFish(conditions, this, t1, selectedSpecies); 
				db.close();
				
				if (foundData)
		    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
		    	else
		    		((Button)findViewById(R.id.showMapButton)).setEnabled(false);
		    	mapAction = "ShowFish";
		    	// The exact clause used for the table, including "None", is forwarded so the map
		    	// shows the same catches.
		    	conditionsForMap = conditions;
	}

	private void getBaitLureResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("Catch Report for Bait/Lure Used");
    	
    	Button mapButton = (Button)findViewById(R.id.showMapButton);
    	mapButton.setEnabled(false);
    	mapButton.setVisibility(View.INVISIBLE);
    	
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		db.byLure(this, t1, selectedSpecies); 
		db.close();
	}
	
	private void getMethodResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("Catch Report for Method Used");
    	
    	Button mapButton = (Button)findViewById(R.id.showMapButton);
    	mapButton.setEnabled(false);
    	mapButton.setVisibility(View.INVISIBLE);
    	
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);		
		db.byMethod(this, t1, selectedSpecies); 
		db.close();
	}
	
	/**
	 * The current instant is used as both bounds, with useYear false. This is the same call
	 * dateResults would make for a one-day range without a year, and the title likewise omits the
	 * year.
	 */
	private void getCurrentDateResults()
	{
		Time currentTime = new Time();
		currentTime.setToNow();
		
		
		String conditions = String.valueOf(currentTime.toMillis(false));
		
		String title = "Catch Report for " + (currentTime.month + 1) + "/" + currentTime.monthDay;
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
		rTitle.setText(title);
		
		DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		boolean foundData = db.byDate(conditions, conditions, false, this, t1, selectedSpecies); 
		db.close();
		
		if (foundData)
    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
    	else
    	{
    		Button mapButton = (Button)findViewById(R.id.showMapButton);
    		mapButton.setEnabled(false);
    	}
    	mapAction = "ShowFishByDate";
    	// conditionsForMap also gets the millisecond string here, but the "ShowFishByDate" map
    	// reads the From/To extras set below.
    	conditionsForMap = conditions;
    	mapFromTime = conditions;
    	mapToTime = conditions;
    	mapUseYear = false;
	}
	
	private void getCurrentConditionsResults()
	{
		// The cloud-cover key stands in for the whole current-conditions set. If it is missing, no
		// query runs, and OK opens the Find Fish screen on top of this one.
		if (currentPreferences.getString("CloudCover", "No Data").equalsIgnoreCase("No Data"))
		{
			AlertDialog alertDialog = new AlertDialog.Builder(GoFishingDisplayFishActivity.this).create();
    		alertDialog.setTitle("No Conditions");
    		alertDialog.setMessage("No current conditions available.  Please use Select Conditions");
    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
    			{
    		      public void onClick(DialogInterface dialog, int which) 
    		      {
    		    	  Intent intent = new Intent(GoFishingDisplayFishActivity.this, GoFishingFindFishActivity.class);
    		          startActivity(intent);
    		      }
    		    }); 
    		alertDialog.show();
		}
		else
		{
			// Quotes inside the stored values are doubled so they stay inside the SQL string literals
			String conditions = " WHERE ";
			// Cloud cover, wind speed and wind direction must match exactly. Weather conditions
			// and moon phase are not part of this filter.
			conditions += "cloudcover = '" + currentPreferences.getString("CloudCover", "No Data").replace("'", "''") + "'";
			conditions += " AND windspeed = '" + currentPreferences.getString("WindSpeed", "No Data").replace("'", "''") + "'";
			conditions += " AND winddirection = '" + currentPreferences.getString("WindDirection", "No Data").replace("'", "''") + "'";
			
			// Temperature uses the same band of more than t-5 up to t+5 as conditionResults. For
			// example, a stored "58" gives "temperature > 53 AND temperature <= 63".
			conditions += " AND temperature > " + (Integer.valueOf(currentPreferences.getString("Temperature", "-999")) - 5) + " AND temperature <= " + (Integer.valueOf(currentPreferences.getString("Temperature", "-999")) + 5);		
						
						TextView rTitle = (TextView)findViewById(R.id.reportTitle);
		    			rTitle.setText("Catch Report for Current Weather Conditions");
		    			
		    			DBAdapter db = new DBAdapter(this);
						db.open();
						TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
						boolean foundData = db.allFish(conditions, this, t1, selectedSpecies);
						db.close();
						
						if (foundData)
				    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
				    	else
				    		((Button)findViewById(R.id.showMapButton)).setEnabled(false);
				    	mapAction = "ShowFish";
				    	conditionsForMap = conditions;
		}		
	}
	
	private void getAllFishResults()
	{
		TextView rTitle = (TextView)findViewById(R.id.reportTitle);
    	rTitle.setText("All Species Catch Report");
    	
    	DBAdapter db = new DBAdapter(this);
		db.open();
		TableLayout t1 = (TableLayout)findViewById(R.id.tableLayout5);
		// "None" is the value this code passes for "no filter". conditionResults produces the same
		// value when no condition is chosen, and it is forwarded to the map.
		boolean foundData = db.allFish("None", this, t1, selectedSpecies); 
		db.close();
		
		if (foundData)
    		((Button)findViewById(R.id.showMapButton)).setEnabled(true);
    	else
    		((Button)findViewById(R.id.showMapButton)).setEnabled(false);
    	mapAction = "ShowFish";
    	conditionsForMap = "None";
		
		
	}
	
	
	/**
	 * Each navigation button below starts its target activity without finishing this one, so Back
	 * returns to this report.
	 */
	private void initCatchFishButton()
	{
		Button catchFish = (Button) findViewById(R.id.button_catchfish);
		catchFish.setOnClickListener(new View.OnClickListener() 
		{
	        public void onClick(View v) 
	        {
	        	Intent nextScreen = new Intent(GoFishingDisplayFishActivity.this, GoFishingMainActivity.class);
				startActivity(nextScreen);	
	        	
	        }
	    });
	}
	
	private void initSettingsButton()
	{
		Button catchFish = (Button) findViewById(R.id.button_settings);
		catchFish.setOnClickListener(new View.OnClickListener() 
		{
	        public void onClick(View v) 
	        {
	        	Intent nextScreen = new Intent(GoFishingDisplayFishActivity.this, GoFishingSettingsActivity.class);
				startActivity(nextScreen);	
	        	
	        }
	    });
	}
	
	private void initSpotsButton()
	{
		Button catchFish = (Button) findViewById(R.id.button_spots);
		catchFish.setOnClickListener(new View.OnClickListener() 
		{
	        public void onClick(View v) 
	        {
	        	Intent nextScreen = new Intent(GoFishingDisplayFishActivity.this, GoFishingDisplayLocationDataActivity.class);
				startActivity(nextScreen);	
	        	
	        }
	    });
	}
	
	private void initFindFishButton()
	{
		Button catchFish = (Button) findViewById(R.id.button_findfish);
		 // Only this navigation button is explicitly enabled. The others keep whatever state the
		 // layout gives them.
		 catchFish.setEnabled(true);
		catchFish.setOnClickListener(new View.OnClickListener() 
		{
	        public void onClick(View v) 
	        {
	        		Intent nextScreen = new Intent(GoFishingDisplayFishActivity.this, GoFishingFindFishActivity.class);
					startActivity(nextScreen);	
	 	        
	        }
	    });
	}
	
	private void initManageDataButton()
	{
		Button catchFish = (Button) findViewById(R.id.button_manageData);
		catchFish.setOnClickListener(new View.OnClickListener() 
		{
	        public void onClick(View v) 
	        {
	        	Intent nextScreen = new Intent(GoFishingDisplayFishActivity.this, GoFishingManageDataActivity.class);
				startActivity(nextScreen);	
	        	
	        }
	    });
	}
	
	private void initShowMapButton()
	{
		Button mapButton = (Button)findViewById(R.id.showMapButton);
    	// The extras are read from the fields when the button is clicked, so they reflect
    	// whichever report ran last. Fields that report never set are sent as null.
    	mapButton.setOnClickListener(new View.OnClickListener() 
		{
	        public void onClick(View v) 
	        {
	        	Intent mapScreen = new Intent(GoFishingDisplayFishActivity.this, GoFishingMapActivity.class);
	        	mapScreen.putExtra("mapAction", mapAction);
	        	mapScreen.putExtra("condition", conditionsForMap);
	        	mapScreen.putExtra("Distance", mapDistance);
	        	mapScreen.putExtra("Lat", mapLat);
	        	// The longitude goes out under "Lng", while onCreate reads the incoming value as
	        	// "Long".
	        	mapScreen.putExtra("Lng", mapLong);
	        	mapScreen.putExtra("From", mapFromTime);
	        	mapScreen.putExtra("To", mapToTime);
	        	// Put as a boolean extra, unlike the other map parameters, which are strings.
	        	mapScreen.putExtra("TheYear", mapUseYear);
	        	mapScreen.putExtra("theSpecies", selectedSpecies);
				startActivity(mapScreen);	
	        	
	        }
	    });
	}
	
	
	/**
	 * Fills the conditions panel from AppPrefs, showing "No Data" (or "0.00" for pressure) for
	 * keys that were never stored. It is public and called from both onCreate and onResume.
	 */
	public void initConditions()
	{
	        TextView txtTemp = (TextView) findViewById(R.id.txtTemperature);
	        TextView txtWSPD = (TextView) findViewById(R.id.txtWindSpeed);
	        TextView txtWD = (TextView) findViewById(R.id.txtWindDirection);
	        TextView txtCC = (TextView) findViewById(R.id.txtCloudCover);
	        TextView txtPressure = (TextView) findViewById(R.id.txtPressure);
	        TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
	        TextView txtLong = (TextView) findViewById(R.id.txtLongitude);
	        TextView txtMoonPhase = (TextView) findViewById(R.id.txtMoonPhase);
	        // This local shadows the currentPreferences field but opens the same "AppPrefs" store.
	        SharedPreferences currentPreferences = getSharedPreferences("AppPrefs", MODE_PRIVATE);
	        txtTemp.setText(currentPreferences.getString("Temperature", "No Data"));
	        txtWD.setText(currentPreferences.getString("WindDirection", "No Data"));
	        txtWSPD.setText(currentPreferences.getString("WindSpeed", "No Data"));
	        txtCC.setText(currentPreferences.getString("CloudCover", "No Data"));
	        txtPressure.setText(currentPreferences.getString("Pressure", "0.00"));
	        txtMoonPhase.setText(currentPreferences.getString("MoonPhase", "No Data"));
	        // Latitude and Longitude are inherited from GoFishingActivity rather than read from
	        // preferences.
	        txtLat.setText(Latitude);
	        txtLong.setText(Longitude);
	        
	}
	
	/**
	 * GONE rather than INVISIBLE, so the banner takes no layout space when hidden.
	 */
	void disableAds()
    {
    	AdView adview = (AdView)findViewById(R.id.adView);
    	adview.setVisibility(View.GONE);
    }
    
    void enableAds()
    {
    	AdView adview = (AdView)findViewById(R.id.adView);
    	adview.setVisibility(View.VISIBLE);
    		
    	// A plain request with no targeting. Loading starts only after the view has been made
    	// visible.
    	AdRequest re = new AdRequest();
    
    	adview.loadAd(re);
    }
    
    /**
     * Callback from DateRangePickerDialog once the user confirms a range. It hands the bounds and
     * year flag straight to dateResults.
     */
    @Override
	public void didFinishDateRangePickerDialog(Time selectedFromTime,
			Time selectedToTime, boolean useYear) {	
		dateResults(selectedFromTime, selectedToTime, useYear);		
	}
    
    /**
     * Callback from ConditionsDialog. The map is expected to hold the keys "temperature",
     * "cloudcover", "windspeed", "winddirection", "weather" and "moon" that conditionResults
     * reads.
     */
    @Override
	public void didFinishConditionsDialog(HashMap<String, String> conditionsMap) {	
		conditionResults(conditionsMap);		
	}

}
