/*
 * Exercises the catch rows of Manage Data: catches are either typed into the Add Catch form or
 * written straight through DBAdapter, then checked as database rows, as the rows of the date,
 * missing-data and recent lists, and through the edit and delete screens. Every helper reopens
 * Manage Data from the main screen, so each step works on a newly started activity. The form and
 * list helpers take months as 1 to 12 and convert them to the 0-based month that DatePicker
 * expects.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.format.Time;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manage Data's catch rows: add, find, edit and delete catches. */
@RunWith(RobolectricTestRunner.class)
public class ManageCatchesTest {

	@Before
	public void setUp() throws Exception {
		// App.setUp gets a fixed noon time on 6/10/2026 built by ReportsTest.time, not the
		// machine's clock; the seeded catches below are dated around that day.
		App.setUp(ReportsTest.time(2026, 6, 10, 12));
		App.freshWeather();
		App.launch();
	}

	private static GoFishingManageDataActivity manageData() throws Exception {
		// Clicks the main screen's Manage Data button and returns the activity that click starts.
		return App.fromMain(R.id.button_manageData);
	}

	private static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * c holds fourteen values in form order: species, method, lure, bait, color, cloud cover, wind
	 * direction, wind speed, conditions, temperature, pressure, latitude, longitude, notes. month
	 * is 1-based; the DatePicker call subtracts one.
	 */
	private static void enterCatch(String[] c, int year, int month, int day, int hour, int minute) throws Exception {
		GoFishingManageDataActivity manage = manageData();
		App.clickRow(manage, R.id.Update_Menu, "Add Catch");
		GoFishingNewCatchActivity add = App.next(manage);
		View form = add.findViewById(android.R.id.content);
		App.select(form, R.id.Spinner_TargetFish, c[0]);
		App.select(form, R.id.Spinner_CurrentMethod, c[1]);
		App.select(form, R.id.Spinner_Lure, c[2]);
		App.select(form, R.id.Spinner_Bait, c[3]);
		App.select(form, R.id.Spinner_Color, c[4]);
		App.select(form, R.id.Spinner_CloudCover, c[5]);
		App.select(form, R.id.Spinner_WindDirection, c[6]);
		App.select(form, R.id.Spinner_WindSpeed, c[7]);
		App.select(form, R.id.Spinner_WeatherConditions, c[8]);
		type(form, R.id.editTemp, c[9]);
		type(form, R.id.editPressure, c[10]);
		type(form, R.id.editTextLatitude, c[11]);
		type(form, R.id.editTextLongitude, c[12]);
		type(form, R.id.updateNotes, c[13]);
		((DatePicker) form.findViewById(R.id.update_datePicker)).updateDate(year, month - 1, day);
		((TimePicker) form.findViewById(R.id.update_timePicker)).setHour(hour);
		((TimePicker) form.findViewById(R.id.update_timePicker)).setMinute(minute);
		// Runs pending work after the picker changes so the moon label is read after the form has
		// reacted to the new date and hour.
		App.idle();
		// The moon label depends on year, month, day and hour only; the minute plays no part.
		assertEquals(MoonPhase.moon_phase(year, month, day, hour), App.text(add, R.id.textMoon));

		add.findViewById(R.id.button_saveData).performClick();
		assertEquals(View.VISIBLE, add.findViewById(R.id.txtUpdateSaved).getVisibility());
		// After 2.5 s the form is expected to have started Manage Data again on its own.
		App.idle(2500);
		assertEquals(GoFishingManageDataActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addCatchStoresTwoCatchesAsEntered() throws Exception {
		enterCatch(new String[] { "Walleye", "Trolling", "Jig", "Minnows", "Perch", "Sunny", "N", "Calm (0-3mph)", "Rain",
				"55", "29.92", "41.5", "-81.7", "big one, at dusk" }, 2026, 5, 1, 6, 30);
		// The second catch covers a negative temperature, an empty note, a December date and a
		// single-digit minute.
		enterCatch(new String[] { "Bluegill", "Casting", "Spoon", "Leech", "Gold", "Overcast", "SW", "Gale (>32mph)", "None",
				"-4", "30.5", "44.98", "-93.27", "" }, 2025, 12, 24, 19, 5);

		String rows = App.rows("species, method, lure, bait, color, cloudcover, winddirection, windspeed, weatherconditions,"
				+ " temperature, pressure, latitude, longitude, weight, moonphase", "_id");
		// Notes are stored in the weight column; the comma in "big one, at dusk" comes back as
		// "big one - at dusk", and the empty note stays empty between the bars.
		assertEquals("Walleye|Trolling|Jig|Minnows|Perch|Sunny|N|Calm (0-3mph)|Rain|55|29.92|41.5|-81.7|big one - at dusk|"
				+ MoonPhase.moon_phase(2026, 5, 1, 6) + "\n"
				+ "Bluegill|Casting|Spoon|Leech|Gold|Overcast|SW|Gale (>32mph)|None|-4|30.5|44.98|-93.27||"
				+ MoonPhase.moon_phase(2025, 12, 24, 19) + "\n", rows);
		String[] times = App.rows("catchdatetime", "_id").split("\n");
		Time t = new Time();
		t.set(Long.parseLong(times[0]));
		// Time.month is 0-based, hence the +1, and minutes are not zero-padded, so 6:30 and 19:5
		// are expected.
		assertEquals("2026-5-1 6:30", t.year + "-" + (t.month + 1) + "-" + t.monthDay + " " + t.hour + ":" + t.minute);
		t.set(Long.parseLong(times[1]));
		assertEquals("2025-12-24 19:5", t.year + "-" + (t.month + 1) + "-" + t.monthDay + " " + t.hour + ":" + t.minute);
	}

	/**
	 * Writes a catch directly through DBAdapter, skipping the form; a latitude of "0" also sets
	 * the longitude to "0", giving a catch with no position.
	 */
	private static void add(String species, String lat, long when, String moonPhase) {
		Catch c = new Catch();
		c.setSpecies(species);
		c.setMethod("Trolling");
		c.setLure("Jig");
		c.setBait("Minnows");
		c.setColor("Perch");
		c.setLatitude(lat);
		c.setLongitude(lat.equals("0") ? "0" : "-81.7");
		c.setCatchdate(String.valueOf(when));
		c.setTemperature(68);
		c.setWindDirection("SSW");
		c.setWindSpeed("Calm (0-3mph)");
		c.setCloudCover("Sunny");
		c.setWeatherConditions("None");
		c.setMoonPhase(moonPhase);
		DBAdapter db = new DBAdapter(App.context());
		db.open();
		db.insertCatch(c);
		db.close();
	}

	/** The catches a list shows: the date and species of each row. */
	private static String listed(GoFishingDisplayDataActivity shown) {
		ListView list = shown.findViewById(R.id.DisplayData_Menu);
		StringBuilder out = new StringBuilder(App.text(shown, R.id.txtDisplayDataHeader) + "\n");
		for (int i = 0; i < list.getCount(); i++) {
			// Each list row is split on whitespace and only its first two tokens are kept, so
			// "Perch - Yellow" is reported as "Perch".
			String[] row = ((String) list.getItemAtPosition(i)).split("\\s+");
			out.append(row[0]).append(' ').append(row[1]).append('\n');
		}
		return out.toString();
	}

	private static GoFishingDisplayDataActivity byDate(int year, int month, int day, boolean anyYear) throws Exception {
		GoFishingManageDataActivity manage = manageData();
		App.clickRow(manage, R.id.Update_Menu, "Update By Date");
		// The date dialog is found by its title "About..."; anyYear ticks the box that ignores the
		// year.
		View dialog = App.dialog(manage, "About...");
		((DatePicker) dialog.findViewById(R.id.manageDatePicker)).updateDate(year, month - 1, day);
		((CheckBox) dialog.findViewById(R.id.checkBoxDontUseYear)).setChecked(anyYear);
		dialog.findViewById(R.id.buttonSave).performClick();
		App.idle();
		return App.next(manage);
	}

	private static GoFishingDisplayDataActivity list(String row) throws Exception {
		GoFishingManageDataActivity manage = manageData();
		App.clickRow(manage, R.id.Update_Menu, row);
		return App.next(manage);
	}

	@Test
	public void theCatchListsShowTheirCatches() throws Exception {
		GoFishingManageDataActivity manage = manageData();
		App.clickRow(manage, R.id.Update_Menu, "Last Fish");
		// With no catches yet, Last Fish shows an alert instead of opening a catch.
		assertEquals("No Catch data available.", App.message(App.alert()));

		// Seeds three catches: a Walleye on 6/10/2026 with a position, a Bluegill on 6/10/2025 at
		// 0/0, and a Perch on 6/9/2026 with an empty moon phase.
		add("Walleye", "41.5", ReportsTest.time(2026, 6, 10, 7), "Waning Crescent");
		add("Bluegill", "0", ReportsTest.time(2025, 6, 10, 8), "Full");
		add("Perch - Yellow", "41.5", ReportsTest.time(2026, 6, 9, 9), "");

		// With the year used, only the 2026 Walleye matches; with the year ignored, the 2025
		// Bluegill joins it and the header drops the year.
		assertEquals("Catches on 6/10/2026:\n06/10/2026 Walleye\n", listed(byDate(2026, 6, 10, false)));
		assertEquals("Catches on 6/10:\n06/10/2026 Walleye\n06/10/2025 Bluegill\n", listed(byDate(2026, 6, 10, true)));
		// Only the two rows with a gap are listed: Bluegill's zero position and Perch's empty moon
		// phase.
		assertEquals("Catches w/Missing Data:\n06/10/2025 Bluegill\n06/09/2026 Perch\n", listed(list("Missing Data")));
		// The order Perch, Bluegill, Walleye is the reverse of insertion, not of catch date, since
		// the 2025 Bluegill sits between the two 2026 catches.
		assertEquals("Recent Catches:\n06/09/2026 Perch\n06/10/2025 Bluegill\n06/10/2026 Walleye\n", listed(list("Most Recent")));

		manage = manageData();
		App.clickRow(manage, R.id.Update_Menu, "Last Fish");
		GoFishingUpDateCatchActivity last = App.next(manage);
		// Last Fish opens the editor on the most recently inserted row, the Perch.
		assertEquals("Perch - Yellow", ((Spinner) last.findViewById(R.id.Spinner_TargetFish)).getSelectedItem());
	}

	@Test
	public void aListedCatchIsEditedAndDeleted() throws Exception {
		add("Walleye", "41.5", ReportsTest.time(2026, 6, 10, 7), "Waning Crescent");
		GoFishingDisplayDataActivity recent = list("Most Recent");
		App.clickRow(recent, R.id.DisplayData_Menu, (String) ((ListView) recent.findViewById(R.id.DisplayData_Menu)).getItemAtPosition(0));
		GoFishingUpDateCatchActivity edit = App.next(recent);
		View form = edit.findViewById(android.R.id.content);
		assertEquals("41.5", ((EditText) form.findViewById(R.id.editTextLatitude)).getText().toString());
		App.select(form, R.id.Spinner_TargetFish, "Sauger");
		App.select(form, R.id.Spinner_CloudCover, "Overcast");
		type(form, R.id.editTemp, "59");
		type(form, R.id.updateNotes, "near the dock");
		edit.findViewById(R.id.button_saveData).performClick();
		App.idle();
		// Fields left alone, the method and latitude, keep their values; the note lands in the
		// weight column.
		assertEquals("Sauger|Trolling|Overcast|59|near the dock|41.5\n",
				App.rows("species, method, cloudcover, temperature, weight, latitude", "_id"));

		recent = list("Most Recent");
		App.clickRow(recent, R.id.DisplayData_Menu, (String) ((ListView) recent.findViewById(R.id.DisplayData_Menu)).getItemAtPosition(0));
		edit = App.next(recent);
		App.click(edit, R.id.button_deleteCatch);
		AlertDialog confirm = App.alert();
		assertEquals("Delete this recorded catch?", App.message(confirm));
		// The negative button cancels, so the single catch remains.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertEquals(1, App.count("SELECT count(*) FROM catches"));
		App.click(edit, R.id.button_deleteCatch);
		// This time the positive button confirms and the row is deleted.
		App.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals(0, App.count("SELECT count(*) FROM catches"));
	}
}
