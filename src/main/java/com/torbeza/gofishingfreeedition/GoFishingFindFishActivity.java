/*
 * Sets up the species spinner from stored catches, a report list whose row positions index
 * ACTIONS, and the navigation bar. Clicking a row builds an intent for
 * GoFishingDisplayFishActivity that carries the action name and the species then showing in the
 * spinner. The Current Location row first resolves a position from the lock preferences or the
 * shared Latitude and Longitude fields. It then asks for a distance in a second dialog before
 * starting the report.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 'Find Fish' screen: picks a species ("None" for all) and a report, then opens the report on
 * GoFishingDisplayFishActivity.
 */
public class GoFishingFindFishActivity extends GoFishingActivity {

	/** The report actions, in the order of their rows in the list. */
	private static final String[] ACTIONS = { "AllFish", "CurrentDate", "CurrentConditions",
			"CurrentLocation", "ByDate", "BySpot", "ByMethod", "ByBaitLure", "ByMoonPhase",
			"ByPressure", "SelectDate", "SelectConditions" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findfish);

		initSpeciesSpinner();
		initReportList();
		initCatchFishButton();
		initSettingsButton();
		initFindFishButton();
		initManageDataButton();
		initSpotsButton();
	}

	/**
	 * Position 0 is "None", the all-species choice, and the caught species from the database
	 * follow. The database is closed as soon as they are read.
	 */
	private void initSpeciesSpinner() {
		DBAdapter db = new DBAdapter(this);
		db.open();
		ArrayList<String> species = new ArrayList<String>();
		species.add("None");
		species.addAll(Arrays.asList(db.getSpeciesCaught()));
		db.close();

		Spinner spinner = (Spinner) findViewById(R.id.Spinner_SelectedFish);
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, species));
	}

	/**
	 * Rows map to ACTIONS by index only, so both arrays need the same twelve entries in the same
	 * order. For example, row 1 (menu_item_byDate) opens "CurrentDate" and row 4
	 * (menu_item_byDates) opens "ByDate".
	 */
	private void initReportList() {
		String[] reports = {
				getResources().getString(R.string.menu_item_allFish),
				getResources().getString(R.string.menu_item_byDate),
				getResources().getString(R.string.menu_item_byConditions),
				getResources().getString(R.string.menu_item_currentLocation),
				getResources().getString(R.string.menu_item_byDates),
				getResources().getString(R.string.menu_item_bySpot),
				getResources().getString(R.string.menu_item_byMethod),
				getResources().getString(R.string.menu_item_byBaitLure),
				getResources().getString(R.string.menu_item_byMoonPhase),
				getResources().getString(R.string.menu_item_byPressure),
				getResources().getString(R.string.menu_item_selectDate),
				getResources().getString(R.string.menu_item_selectConditions)
		};

		ListView menuList = (ListView) findViewById(R.id.ListView_Menu);
		menuList.setAdapter(new ArrayAdapter<String>(this, R.layout.menu_item, reports));
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
				// Current Location cannot start at once: it needs a position and a distance, which
				// getCurrentLocationReport gathers before it builds the intent.
				if (ACTIONS[position].equals("CurrentLocation")) {
					getCurrentLocationReport();
				} else {
					startActivity(reportIntent(ACTIONS[position]));
				}
			}
		});
	}

	/**
	 * The spinner is read when the intent is built, so the report uses the species showing at
	 * click time, or "None" if none was chosen.
	 */
	private Intent reportIntent(String action) {
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_SelectedFish);
		Intent intent = new Intent(this, GoFishingDisplayFishActivity.class);
		intent.putExtra("theAction", action);
		intent.putExtra("theSpecies", (String) spinner.getSelectedItem());
		return intent;
	}

	/**
	 * Uses the locked position while a lock is on, else the last fix. Without a position no
	 * report can be made, so the user is told instead.
	 */
	private void getCurrentLocationReport() {
		SharedPreferences prefs = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
		final String lat;
		final String lng;
		// A lock stored in the preferences wins over the live position. With no lock flag stored,
		// the live one is used.
		if (prefs.getBoolean(APP_PREFERENCES_ISLOCKED, false)) {
			lat = prefs.getString(APP_PREFERENCES_LOCKED_LATITUDE, "0");
			lng = prefs.getString(APP_PREFERENCES_LOCKED_LONGITUDE, "0");
		} else {
			// Strips the " Locked!" marker from the shared latitude text, e.g. "41.5 Locked!"
			// becomes "41.5", so that it can be parsed below.
			lat = Latitude.replace(" Locked!", "");
			lng = Longitude;
		}

		// The parsed values are thrown away: parsing only tests that both texts are numbers, so a
		// placeholder such as "No Data" lands in the catch and stops here.
		try {
			Double.valueOf(lat);
			Double.valueOf(lng);
		} catch (NumberFormatException e) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("No Position");
			alertDialog.setMessage("Your position is not known yet.  Wait for a GPS fix on the Catch Fish screen, then try again.");
			// The listener does nothing, so the OK button only closes the alert.
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.show();
			return;
		}

		final String[] distances = getResources().getStringArray(R.array.distances);
		new AlertDialog.Builder(this)
				.setTitle("Distance (miles)")
				.setItems(distances, new DialogInterface.OnClickListener() {
					// which is the clicked index into distances, so the chosen text itself goes
					// out as the Distance extra, with lat and lng still the strings that passed
					// the check.
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = reportIntent("CurrentLocation");
						intent.putExtra("Distance", distances[which]);
						intent.putExtra("Lat", lat);
						intent.putExtra("Long", lng);
						startActivity(intent);
					}
				})
				.show();
	}

	/**
	 * Each navigation button opens its screen with a plain intent and no extras.
	 */
	private void initCatchFishButton() {
		Button catchFish = (Button) findViewById(R.id.button_catchfish);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingFindFishActivity.this, GoFishingMainActivity.class));
			}
		});
	}

	private void initSettingsButton() {
		Button settings = (Button) findViewById(R.id.button_settings);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingFindFishActivity.this, GoFishingSettingsActivity.class));
			}
		});
	}

	private void initSpotsButton() {
		Button spots = (Button) findViewById(R.id.button_spots);
		spots.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingFindFishActivity.this, GoFishingDisplayLocationDataActivity.class));
			}
		});
	}

	/**
	 * This is the Find Fish screen, so its own button is disabled.
	 */
	private void initFindFishButton() {
		Button findFish = (Button) findViewById(R.id.button_findfish);
		findFish.setEnabled(false);
	}

	private void initManageDataButton() {
		Button manageData = (Button) findViewById(R.id.button_manageData);
		manageData.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingFindFishActivity.this, GoFishingManageDataActivity.class));
			}
		});
	}
}
