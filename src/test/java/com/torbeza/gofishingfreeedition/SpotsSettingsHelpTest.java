/*
 * Drives the spots list, the spot edit screen, Settings and Help on a launched app through the App
 * helpers. A new spot takes its position from a GPS fix with the third argument 10, from a current
 * lock, or, after the user accepts the "Can't Find Location!" alert, from none, and is then listed
 * as 0 0. Help's buttons must start the expected screens or view intents. Every screen with a Help
 * menu item must show a Help alert whose text starts with "1.". Screens are reached in order
 * through App.next, which returns the activity the previous screen started.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spots list and spot screen, Settings, Help, and each screen's Help menu item. */
@RunWith(RobolectricTestRunner.class)
public class SpotsSettingsHelpTest {

	@Before
	public void setUp() throws Exception {
		App.setUp();
		App.freshWeather();
		App.launch();
	}

	/**
	 * Lists each item's text on its own line; an item reads as the name and description, then the
	 * latitude and longitude, each pair split by three spaces.
	 */
	private static String spotList(GoFishingDisplayLocationDataActivity spots) {
		ListView list = spots.findViewById(R.id.DisplayData_Menu);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			out.append(list.getItemAtPosition(i)).append('\n');
		}
		return out.toString();
	}

	/** Types a spot's name and description on the spot screen and saves it. */
	private static GoFishingDisplayLocationDataActivity save(GoFishingUpDateLocationActivity spot, String name, String description,
			boolean withoutLocation) throws Exception {
		((EditText) spot.findViewById(R.id.editLocation)).setText(name);
		((EditText) spot.findViewById(R.id.editDescription)).setText(description);
		// After saving, a screen with no usable position raises the alert; its negative button
		// still saves the spot, without a location.
		spot.findViewById(R.id.button_saveData).performClick();
		App.idle();
		if (withoutLocation) {
			assertEquals("Can't Find Location!", App.title(App.alert()));
			App.alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			App.idle();
		}
		// Waiting 2500 ms lets the spot screen go back to the list, which is the activity
		// returned.
		App.idle(2500);
		return App.next(spot);
	}

	@Test
	public void theSpotsListOpensTheNewSpotScreenAndTheMap() throws Exception {
		GoFishingDisplayLocationDataActivity spots = App.fromMain(R.id.button_spots);
		// With no spots saved, the list opens the new-spot screen by itself.
		GoFishingUpDateLocationActivity newSpot = App.next(spots);
		assertEquals("New", App.text(newSpot, R.id.txtUpdateSpotID));

		spots = save(newSpot, "North Reef", "rocks", true);
		App.click(spots, R.id.button_newSpot);
		assertEquals("New", App.text(App.next(spots), R.id.txtUpdateSpotID));
		App.click(spots, R.id.button_showLocation);
		Intent map = shadowOf(spots).getNextStartedActivity();
		assertEquals(GoFishingMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("ShowSpot", map.getStringExtra("mapAction"));
		assertEquals("None", map.getStringExtra("theSpecies"));
	}

	@Test
	public void aNewSpotIsSavedAtTheFixTheLockOrWithoutLocation() throws Exception {
		GoFishingUpDateLocationActivity spot = App.next(App.fromMain(R.id.button_spots));
		App.fix(41.5, -81.7, 10);
		GoFishingDisplayLocationDataActivity spots = save(spot, "North Reef", "rocks, weeds", false);
		// The comma in the description is shown as " - ".
		assertEquals("North Reef   rocks - weeds\n41.5   -81.7\n", spotList(spots));

		App.click(spots, R.id.button_newSpot);
		spot = App.next(spots);
		// A fix with 40 instead of 10 as its third argument still leads to the no-location alert.
		App.fix(44.98, -93.27, 40);
		spots = save(spot, "Far Bay", "", true);

		// A lock stamped with the current time gives the next spot its coordinates with no alert.
		App.prefs("IsLocked", true, "LockedLatitude", "27.95", "LockedLongitude", "-82.46", "LockedTime", String.valueOf(App.now()));
		App.click(spots, R.id.button_newSpot);
		spots = save(App.next(spots), "Tampa Pier", "pier", false);
		// The list is not in save order, and the spot saved without a location shows 0 0.
		assertEquals("North Reef   rocks - weeds\n41.5   -81.7\nTampa Pier   pier\n27.95   -82.46\nFar Bay   \n0   0\n",
				spotList(spots));
	}

	@Test
	public void anExpiredLockIsDroppedOnTheSpotScreenWithTheGpsOff() throws Exception {
		GoFishingDisplayLocationDataActivity spots = App.fromMain(R.id.button_spots);
		// The lock is five hours old and GPS is turned off before the spot screen is created, so
		// that screen finds the lock expired, clears IsLocked and waits for a position.
		App.prefs("IsLocked", true, "LockedLatitude", "41.5", "LockedLongitude", "-81.7",
				"LockedTime", String.valueOf(App.now() - 5 * App.HOUR));
		shadowOf((LocationManager) App.context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		GoFishingUpDateLocationActivity spot = App.next(spots);
		assertFalse(App.prefs().getBoolean("IsLocked", true));
		assertEquals("Wait! Finding Position", App.text(spot, R.id.txtLatitude));
	}

	@Test
	public void aListedSpotIsEditedAndDeleted() throws Exception {
		GoFishingUpDateLocationActivity spot = App.next(App.fromMain(R.id.button_spots));
		App.fix(41.5, -81.7, 10);
		GoFishingDisplayLocationDataActivity spots = save(spot, "North Reef", "rocks", false);

		// Editing both name and latitude shows that each field is written back on save.
		App.clickRow(spots, R.id.DisplayData_Menu, "North Reef   rocks\n41.5   -81.7");
		GoFishingUpDateLocationActivity edit = App.next(spots);
		((EditText) edit.findViewById(R.id.editLocation)).setText("South Reef");
		((EditText) edit.findViewById(R.id.editTextLatitude)).setText("41.45");
		App.click(edit, R.id.button_saveData);
		App.idle(2500);
		spots = App.next(edit);
		assertEquals("South Reef   rocks\n41.45   -81.7\n", spotList(spots));

		App.clickRow(spots, R.id.DisplayData_Menu, "South Reef   rocks\n41.45   -81.7");
		edit = App.next(spots);
		App.click(edit, R.id.button_deleteSpot);
		assertEquals("Delete this recorded fishing spot?", App.message(App.alert()));
		App.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		// Confirming the delete leaves the spot table empty.
		assertEquals(0, App.count("SELECT count(*) FROM spot"));
	}

	@Test
	public void settingsStoreTheChoicesOfASlotAndTheMainScreenShowsThem() throws Exception {
		GoFishingSettingsActivity settings = App.fromMain(R.id.button_settings);
		View screen = settings.findViewById(android.R.id.content);
		// radio1 picks the second slot, so each choice is stored under its key with the suffix 2
		// and the plain Fish key stays unset.
		App.click(settings, R.id.radio1);
		App.select(screen, R.id.Spinner_TargetFish, "Sauger");
		App.select(screen, R.id.Spinner_CurrentMethod, "Jigging");
		App.select(screen, R.id.Spinner_Lure, "Spoon - Casting");
		App.select(screen, R.id.Spinner_Bait, "None");
		App.select(screen, R.id.Spinner_Color, "Gold");
		assertEquals("Sauger|Jigging|Spoon - Casting|None|Gold", App.prefs().getString("Fish2", "") + "|" + App.prefs().getString("Method2", "")
				+ "|" + App.prefs().getString("Lure2", "") + "|" + App.prefs().getString("Bait2", "") + "|" + App.prefs().getString("Color2", ""));
		assertTrue(!App.prefs().contains("Fish"));

		GoFishingMainActivity main = App.mainScreen();
		// Choosing the same slot on the main screen must show the values stored for it.
		App.click(main, R.id.radio1);
		assertEquals("Sauger", App.text(main, R.id.txtCurrentFish));
		assertEquals("Jigging", App.text(main, R.id.txtCurrentMethod));
		assertEquals("Spoon - Casting", App.text(main, R.id.txtCurrentLure));
		assertEquals("None", App.text(main, R.id.txtCurrentBait));
		assertEquals("Gold", App.text(main, R.id.txtPreferredColor));
	}

	@Test
	public void helpLinksToTheScreensAndSitesAndShowsTheLegalText() throws Exception {
		GoFishingManageDataActivity manage = App.fromMain(R.id.button_manageData);
		App.clickRow(manage, R.id.Update_Menu, "About");
		GoFishingHelpActivity help = App.next(manage);
		assertTrue(App.text(help, R.id.TextView_LegalText).contains("stand-ins"));

		// Each pair links a Help button to the activity class it must start.
		Object[][] buttons = { { R.id.button_catchfish, GoFishingMainActivity.class }, { R.id.button_settings, GoFishingSettingsActivity.class },
				{ R.id.button_spots, GoFishingDisplayLocationDataActivity.class }, { R.id.button_findfish, GoFishingFindFishActivity.class },
				{ R.id.button_manageData, GoFishingManageDataActivity.class } };
		for (Object[] button : buttons) {
			App.click(help, (Integer) button[0]);
			assertEquals(((Class<?>) button[1]).getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		}
		App.click(help, R.id.btnWebSite);
		Intent site = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.app-maker.example", site.getDataString());
		App.click(help, R.id.btnWeatherSite);
		site = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://openweathermap.org/", site.getDataString());
	}

	@Test
	public void eachScreenWithAHelpItemShowsItsHelp() throws Exception {
		// A catch at the current time is stored so Most Recent lists it and the catch and report
		// screens have data.
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", App.now(), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		GoFishingManageDataActivity manage = App.fromMain(R.id.button_manageData);
		App.clickRow(manage, R.id.Update_Menu, "Most Recent");
		GoFishingDisplayDataActivity list = App.next(manage);
		App.clickRow(list, R.id.DisplayData_Menu, (String) ((ListView) list.findViewById(R.id.DisplayData_Menu)).getItemAtPosition(0));
		GoFishingDisplayFishActivity report = App.report("All Catches", "None");
		App.click(report, R.id.showMapButton);
		GoFishingDisplayLocationDataActivity spots = App.fromMain(R.id.button_spots);

		// The screens come from the earlier steps: App.next(spots) is the new-spot screen,
		// App.next(list) is the screen opened by the clicked catch row, and App.next(report) is
		// what the map button started.
		Activity[] screens = { App.mainScreen(), App.fromMain(R.id.button_settings), spots, App.next(spots), manage, list,
				App.next(list), report, App.next(report) };
		for (Activity screen : screens) {
			// Menu item 2 must open the Help alert on every one of these screens.
			App.menu(screen, 2);
			AlertDialog help = App.alert();
			assertEquals(screen.getClass().getSimpleName(), "Help", App.title(help));
			assertTrue(screen.getClass().getSimpleName(), App.message(help).startsWith("1."));
		}
	}
}
