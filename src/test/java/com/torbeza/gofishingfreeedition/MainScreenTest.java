package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		App.setUp();
		App.freshWeather();
		App.prefs("Fish", "Walleye", "Method", "Trolling", "Lure", "Jig", "Bait", "Minnows", "Color", "Perch");
	}

	/** species, method, lure, bait, color, latitude, longitude, conditions, moon phase, time */
	private static String[] lastCatch() {
		try (SQLiteDatabase db = App.db(); Cursor c = db.rawQuery("SELECT species, method, lure, bait, color, latitude, longitude,"
				+ " temperature, winddirection, windspeed, cloudcover, pressure, moonphase, catchdatetime, weight"
				+ " FROM catches ORDER BY _id DESC LIMIT 1", null)) {
			if (!c.moveToFirst()) {
				return null;
			}
			String[] row = new String[c.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = c.getString(i);
			}
			return row;
		}
	}

	@Test
	public void catchTargetFishRecordsTheSettingPositionConditionsMoonAndTime() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		App.fix(41.5, -81.7, 10);
		long before = App.now();
		main.findViewById(R.id.button_catchtargetfish).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtSaved).getVisibility());

		String[] row = lastCatch();
		assertEquals("Walleye", row[0]);
		assertEquals("Trolling", row[1]);
		assertEquals("Jig", row[2]);
		assertEquals("Minnows", row[3]);
		assertEquals("Perch", row[4]);
		assertEquals("41.5", row[5]);
		assertEquals("-81.7", row[6]);
		assertEquals("68", row[7]);
		assertEquals("SSW", row[8]);
		assertEquals("Moderate Breeze (13-18mph)", row[9]);
		assertEquals("Partly Cloudy", row[10]);
		assertEquals(30.0, Double.parseDouble(row[11]), 0.001);
		Time now = new Time();
		now.setToNow();
		assertEquals(MoonPhase.moon_phase(now.year, now.month + 1, now.monthDay, now.hour), row[12]);
		assertTrue(Math.abs(Long.parseLong(row[13]) - before) < 60000);
		App.idle(2500);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.txtSaved).getVisibility());
	}

	@Test
	public void withoutAGoodFixTheCatchIsSavedWithoutLocationOnlyWhenAsked() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		App.fix(41.5, -81.7, 50);
		App.click(main, R.id.button_catchtargetfish);

		AlertDialog alert = App.alert();
		assertEquals("Can't Find Location!", App.title(alert));
		assertNull(lastCatch());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle();

		String[] row = lastCatch();
		assertEquals("Walleye", row[0]);
		assertEquals("0", row[5]);
		assertEquals("0", row[6]);
	}

	@Test
	public void catchOtherFishRecordsTheChosenSpeciesAndNoFish() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		App.fix(41.5, -81.7, 10);

		App.click(main, R.id.button_catchotherfish);
		View dialog = App.dialog(main, "Other Fish");
		App.select(dialog, R.id.Spinner_OtherFish, "Bluegill");
		dialog.findViewById(R.id.buttonSave).performClick();
		App.idle();
		String[] row = lastCatch();
		assertEquals("Bluegill", row[0]);
		assertEquals("Trolling", row[1]);
		assertEquals("41.5", row[5]);
		assertNull(App.dialog(main, "Other Fish"));

		App.idle(3000);
		App.click(main, R.id.button_catchotherfish);
		dialog = App.dialog(main, "Other Fish");
		App.select(dialog, R.id.Spinner_OtherFish, "No Fish");
		dialog.findViewById(R.id.buttonSave).performClick();
		App.idle();
		assertEquals("No Fish", lastCatch()[0]);
		assertEquals(2, App.count("SELECT count(*) FROM catches"));
	}

	@Test
	public void settingSlotsShowTheirValuesAndTheSlotIsRemembered() throws Exception {
		App.prefs("Fish2", "Bluegill", "Method2", "Jigging", "Lure2", "Fly", "Bait2", "Leech", "Color2", "Gold",
				"Fish3", "Muskellunge");
		GoFishingMainActivity main = App.mainScreen();
		assertEquals("Walleye", App.text(main, R.id.txtCurrentFish));

		App.click(main, R.id.radio1);
		assertEquals("Bluegill", App.text(main, R.id.txtCurrentFish));
		assertEquals("Jigging", App.text(main, R.id.txtCurrentMethod));
		assertEquals("Fly", App.text(main, R.id.txtCurrentLure));
		assertEquals("Leech", App.text(main, R.id.txtCurrentBait));
		assertEquals("Gold", App.text(main, R.id.txtPreferredColor));
		assertEquals(2, App.prefs().getInt("Setting", 0));

		App.click(main, R.id.radio2);
		assertEquals("Muskellunge", App.text(main, R.id.txtCurrentFish));
		assertEquals("No Method Selected", App.text(main, R.id.txtCurrentMethod));

		App.click(main, R.id.radio1);
		GoFishingMainActivity again = App.mainScreen();
		assertEquals("Bluegill", App.text(again, R.id.txtCurrentFish));
	}

	@Test
	public void lockAndUnlockThePosition() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		App.menu(main, 0);
		assertEquals("Position Lock Failed!", App.title(App.alert()));
		assertFalse(App.prefs().getBoolean("IsLocked", false));

		App.fix(41.5, -81.7, 10);
		assertEquals("41.5 (10.0m)", App.text(main, R.id.txtLatitude));
		assertEquals("-81.7", App.text(main, R.id.txtLongitude));
		App.menu(main, 0);
		assertEquals("Position Locked!", App.title(App.alert()));
		assertTrue(App.prefs().getBoolean("IsLocked", false));
		assertEquals("41.5", App.prefs().getString("LockedLatitude", null));
		assertEquals("-81.7", App.prefs().getString("LockedLongitude", null));
		assertTrue(Math.abs(Long.parseLong(App.prefs().getString("LockedTime", "0")) - App.now()) < 60000);
		assertEquals("41.5 Locked!", App.text(main, R.id.txtLatitude));

		App.menu(main, 1);
		assertFalse(App.prefs().getBoolean("IsLocked", true));
		assertEquals("Wait! Finding Position", App.text(main, R.id.txtLatitude));
		App.fix(44.9, -93.2, 10);
		assertEquals("44.9 (10.0m)", App.text(main, R.id.txtLatitude));
	}

	@Test
	public void aLockOlderThanFourHoursIsDroppedOnResume() throws Exception {
		App.prefs("IsLocked", true, "LockedLatitude", "41.5", "LockedLongitude", "-81.7",
				"LockedTime", String.valueOf(App.now() - 3 * App.HOUR));
		GoFishingMainActivity main = App.mainScreen();
		assertEquals("41.5 Locked!", App.text(main, R.id.txtLatitude));

		App.prefs("LockedTime", String.valueOf(App.now() - 5 * App.HOUR));
		main = App.mainScreen();
		assertFalse(App.prefs().getBoolean("IsLocked", true));
		assertEquals("Wait! Finding Position", App.text(main, R.id.txtLatitude));

		// With the GPS off there is no GPS listener to restart
		App.prefs("IsLocked", true, "LockedTime", String.valueOf(App.now() - 5 * App.HOUR));
		shadowOf((LocationManager) App.context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		main = App.mainScreen();
		assertFalse(App.prefs().getBoolean("IsLocked", true));
		assertEquals("Wait! Finding Position", App.text(main, R.id.txtLatitude));
	}

	@Test
	public void addNoteStoresTheNoteInTheLastCatch() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		App.fix(41.5, -81.7, 10);
		App.click(main, R.id.button_catchtargetfish);
		App.idle(2500);

		App.menu(main, 3);
		View dialog = App.dialog(main, "Notes");
		assertEquals("Walleye", ((TextView) dialog.findViewById(R.id.txtDeer)).getText().toString());
		((EditText) dialog.findViewById(R.id.editNotes)).setText("deep water, by the weeds");
		dialog.findViewById(R.id.buttonSave).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.txtSaved).getVisibility());
		App.idle();
		assertEquals("deep water - by the weeds", lastCatch()[14]);
	}

	@Test
	public void helpShowsItsSevenItemsAndTheNoticeShowsUntilTicked() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		View notice = App.dialog(main, "Use Current");
		assertNotNull(notice);
		((CheckBox) notice.findViewById(R.id.showusecheckBox)).setChecked(true);
		notice.findViewById(R.id.buttonOk).performClick();
		App.idle();
		assertFalse(App.prefs().getBoolean("Display", true));

		App.menu(main, 2);
		String help = App.message(App.alert());
		assertTrue(help, help.contains("'Catch Other Fish' button.\n7. Notes for the last catch"));
		assertFalse(help.contains("\u0007"));

		assertNull(App.dialog(App.mainScreen(), "Use Current"));
	}
}
