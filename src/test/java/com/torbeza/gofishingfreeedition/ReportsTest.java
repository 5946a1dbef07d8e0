/*
 * Parameterized tests of every Find Fish report: each row from reports() gives a report name, a
 * species, the expected title, whether the map button is enabled, and the expected table text.
 * setUp fixes the device clock and stores five catches and the spot North Reef at place A.
 * showsItsTable gives a GPS fix at A when the species is "None" or a current lock at B otherwise,
 * opens the report, fills the date or conditions dialog when the report needs one, and then checks
 * the title, table and map button. The static helpers time, add and table are shared with the
 * other test classes in the package.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;

import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/**
 * Each report of the Find Fish screen, for all species and for one, on five catches of two
 * species at two places (A, with the spot North Reef, and B).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReportsTest {

	/**
	 * Columns of the full catch tables; DATE_HEADER below drops lure, bait and color.
	 */
	private static final String ALL_HEADER = "Species|Caught|Method|Lure|Bait|Color|Latitude|Longitude|Fishing Spot\n";
	private static final String DATE_HEADER = "Species|Caught|Method|Latitude|Longitude|Fishing Spot\n";

	/**
	 * Each case is named from the report and species, for example "By Method for Bluegill".
	 */
	@Parameters(name = "{0} for {1}")
	public static List<Object[]> reports() {
		// Each row holds the constructor's five arguments in order. In table text a blank first
		// cell continues the group above, and only catches at A carry a spot name, because North
		// Reef is the only spot. For example, All Catches for all species gives Bluegill 1 at B
		// and 1 at A, and Walleye 1 at B and 2 at A, for a total of 5.
		return Arrays.asList(new Object[][] {
			{ "All Catches", "None", "All Species Catch Report", true, ALL_HEADER
					+ "Bluegill|1|Casting|Spoon|Leech|Gold|44.98|-93.27|\n"
					+ "|1|Casting|Spoon|Leech|Gold|41.5|-81.7|North Reef\n"
					+ "Walleye|1|Trolling|Jig|Minnows|Perch|44.98|-93.27|\n"
					+ "|2|Trolling|Jig|Minnows|Perch|41.5|-81.7|North Reef\n"
					+ "Total:|5\n" },
			{ "All Catches", "Bluegill", "All Species Catch Report", true, ALL_HEADER
					+ "Bluegill|1|Casting|Spoon|Leech|Gold|44.98|-93.27|\n"
					+ "|1|Casting|Spoon|Leech|Gold|41.5|-81.7|North Reef\n"
					+ "Total:|2\n" },
			{ "Today's Date", "None", "Catch Report for 6/10", true, DATE_HEADER
					+ "Walleye|2|Trolling|41.5|-81.7|North Reef\n" },
			{ "Today's Date", "Bluegill", "Catch Report for 6/10", false, DATE_HEADER + "No Matching Data.\n" },
			{ "Current Conditions", "None", "Catch Report for Current Weather Conditions", true, ALL_HEADER
					+ "Walleye|2|Trolling|Jig|Minnows|Perch|41.5|-81.7|North Reef\n"
					+ "Total:|2\n" },
			{ "Current Conditions", "Bluegill", "Catch Report for Current Weather Conditions", false, ALL_HEADER
					+ "No Matching Data.\n" },
			// With a fix at A for all species, with a lock at B for Bluegill
			{ "Current Location", "None", "Sightings within 5 Miles", true, ALL_HEADER
					+ "Bluegill|1|Casting|Spoon|Leech|Gold|41.5|-81.7|North Reef\n"
					+ "Walleye|2|Trolling|Jig|Minnows|Perch|41.5|-81.7|North Reef\n" },
			{ "Current Location", "Bluegill", "Sightings within 5 Miles", true, ALL_HEADER
					+ "Bluegill|1|Casting|Spoon|Leech|Gold|44.98|-93.27|\n" },
			{ "By Date", "None", "Catch Report by Date Coordinates", false, "Date|Species|Total\n"
					+ "06/09|Bluegill|1\n06/10|Walleye|2\n09/20|Bluegill|1\n12/17|Walleye|1\n" },
			{ "By Date", "Bluegill", "Catch Report by Date Coordinates", false, "Date|Species|Total\n"
					+ "06/09|Bluegill|1\n09/20|Bluegill|1\n" },
			{ "By Fishing Spot", "None", "Catch Report by Fishing Spot", true, "Fishing Spot|Species|# Caught\n"
					+ "North Reef|Bluegill|1\n|Walleye|2\n" },
			{ "By Fishing Spot", "Bluegill", "Catch Report by Fishing Spot", true, "Fishing Spot|Species|# Caught\n"
					+ "North Reef|Bluegill|1\n" },
			{ "By Method", "None", "Catch Report for Method Used", false, "Method|Species|Caught\n"
					+ "Casting|Bluegill|2\nTrolling|Walleye|3\n" },
			{ "By Method", "Bluegill", "Catch Report for Method Used", false, "Method|Species|Caught\n"
					+ "Casting|Bluegill|2\n" },
			{ "By Bait/Lure", "None", "Catch Report for Bait/Lure Used", false, "Lure|Color|Bait|Species|Caught\n"
					+ "Jig|Perch|Minnows|Walleye|3\nSpoon|Gold|Leech|Bluegill|2\n" },
			{ "By Bait/Lure", "Bluegill", "Catch Report for Bait/Lure Used", false, "Lure|Color|Bait|Species|Caught\n"
					+ "Spoon|Gold|Leech|Bluegill|2\n" },
			{ "By Moon Phase", "None", "Catch Report for Moon Phase", false, "Moon Phase|Species|Caught\n"
					+ "Last Quarter|Bluegill|1\nNew|Bluegill|1\nWaning Crescent|Walleye|3\n" },
			{ "By Moon Phase", "Bluegill", "Catch Report for Moon Phase", false, "Moon Phase|Species|Caught\n"
					+ "Last Quarter|Bluegill|1\nNew|Bluegill|1\n" },
			{ "By Barometric Pressure", "None", "Catch Report for Barometric Pressure", false, "Pressure:AM/PM|Species|Caught\n"
					+ "29 - 29.5:AM|Walleye|2\n29.5 - 30:PM|Bluegill|1\n30 - 30.5:PM|Bluegill|1\n|Walleye|1\n" },
			{ "By Barometric Pressure", "Bluegill", "Catch Report for Barometric Pressure", false, "Pressure:AM/PM|Species|Caught\n"
					+ "29.5 - 30:PM|Bluegill|1\n30 - 30.5:PM|Bluegill|1\n" },
			// 18 Sep 2025 to 10 Jan 2026, with the year
			{ "Select Dates", "None", "Catch Report for 9/18/2025 to 1/10/2026", true, DATE_HEADER
					+ "Bluegill|1|Casting|44.98|-93.27|\nWalleye|1|Trolling|44.98|-93.27|\n" },
			{ "Select Dates", "Bluegill", "Catch Report for 9/18/2025 to 1/10/2026", true, DATE_HEADER
					+ "Bluegill|1|Casting|44.98|-93.27|\n" },
			// Cloud cover Sunny, nothing else chosen
			{ "Select Conditions", "None", "Catch Report for 'Sunny' ", true, ALL_HEADER
					+ "Bluegill|1|Casting|Spoon|Leech|Gold|44.98|-93.27|\n"
					+ "|1|Casting|Spoon|Leech|Gold|41.5|-81.7|North Reef\n"
					+ "Total:|2\n" },
			{ "Select Conditions", "Walleye", "Catch Report for 'Sunny' ", false, ALL_HEADER + "No Matching Data.\n" },
		});
	}

	private final String report;
	private final String species;
	private final String title;
	/**
	 * The expected enabled state of the report's map button.
	 */
	private final boolean mapped;
	private final String table;

	public ReportsTest(String report, String species, String title, boolean mapped, String table) {
		this.report = report;
		this.species = species;
		this.title = title;
		this.mapped = mapped;
		this.table = table;
	}

	@Before
	public void setUp() throws Exception {
		// The device's clock: 10 June 2026, noon
		App.setUp(time(2026, 6, 10, 12));
		// The five catches: two morning Walleye at A on the clock's own day, a Bluegill at A the
		// day before, and an autumn Bluegill and a December Walleye at B in the year before; the
		// expected tables follow from these pressures, hours, skies and places.
		App.freshWeather();
		App.launch();
		add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", time(2026, 6, 10, 7), 68, "SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", time(2026, 6, 10, 9), 70, "SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		add("Bluegill", "Casting", "Spoon", "Leech", "Gold", "41.5", "-81.7", time(2026, 6, 9, 15), 72, "S", "Gentle Breeze (8-12mph)", "Sunny", "29.80");
		add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "44.98", "-93.27", time(2025, 12, 17, 18), 45, "N", "Calm (0-3mph)", "Overcast", "30.10");
		add("Bluegill", "Casting", "Spoon", "Leech", "Gold", "44.98", "-93.27", time(2025, 9, 20, 14), 60, "NNW", "Calm (0-3mph)", "Sunny", "30.10");
		// The spot is stored after the catches, yet the reports name it on the catches at A, so
		// catches are matched to spots by position when a report runs.
		FishingSpot spot = new FishingSpot();
		spot.setSpotName("North Reef");
		spot.setDescription("");
		spot.setLatitude("41.5");
		spot.setLongitude("-81.7");
		DBAdapter db = new DBAdapter(App.context());
		db.open();
		db.insertFishingSpot(spot);
		db.close();
	}

	/**
	 * Time.set takes a zero-based month, hence month - 1, and works in Time's default time zone;
	 * for example, month 6, day 10, hour 7 gives 07:00 on the tenth day of the sixth month.
	 */
	static long time(int year, int month, int day, int hour) {
		Time t = new Time();
		t.set(0, 0, hour, day, month - 1, year);
		return t.toMillis(false);
	}

	/** A catch as the main screen records it, moon phase included. */
	static void add(String species, String method, String lure, String bait, String color, String lat, String lng,
			long when, int temperature, String windDirection, String windSpeed, String cloudCover, String pressure) {
		// Filling the Time from the millis yields local year, month, day and hour for the moon
		// phase; t.month + 1 turns the zero-based month back into a calendar month.
		Time t = new Time();
		t.set(when);
		Catch c = new Catch();
		c.setSpecies(species);
		c.setMethod(method);
		c.setLure(lure);
		c.setBait(bait);
		c.setColor(color);
		c.setLatitude(lat);
		c.setLongitude(lng);
		// The catch date is stored as epoch milliseconds in text.
		c.setCatchdate(String.valueOf(when));
		c.setTemperature(temperature);
		c.setWindDirection(windDirection);
		c.setWindSpeed(windSpeed);
		c.setCloudCover(cloudCover);
		c.setPressure(pressure);
		c.setWeatherConditions("None");
		c.setMoonPhase(MoonPhase.moon_phase(t.year, t.month + 1, t.monthDay, t.hour));
		DBAdapter db = new DBAdapter(App.context());
		db.open();
		db.insertCatch(c);
		db.close();
	}

	/**
	 * Joins each row's trimmed cell texts with "|" and ends each row with a newline. Every row
	 * must be a ViewGroup whose children are all TextViews, or the casts throw. A last row whose
	 * text is only whitespace leaves a blank line at the end, which the final replace folds into
	 * one newline, so "a\n\n" becomes "a\n".
	 */
	static String table(TableLayout t) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < t.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) t.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				out.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText().toString().trim());
			}
			out.append('\n');
		}
		return out.toString().replaceAll("\\n\\s*\\n$", "\n");
	}

	@Test
	public void showsItsTable() throws Exception {
		// All-species runs get a GPS fix at A; single-species runs get a lock at B stamped with
		// the current time. This is why the Current Location rows differ between the two.
		if (species.equals("None")) {
			App.mainScreen();
			App.fix(41.5, -81.7, 10);
		} else {
			App.prefs("IsLocked", true, "LockedLatitude", "44.98", "LockedLongitude", "-93.27", "LockedTime", String.valueOf(App.now()));
		}
		GoFishingDisplayFishActivity shown = App.report(report, species);
		if (report.equals("Select Dates")) {
			// DatePicker months are zero-based, so 8 and 0 give the ninth and the first months
			// shown in the title; the checkbox makes the year part of the range.
			View dialog = App.dialog(shown, "DateRange");
			((DatePicker) dialog.findViewById(R.id.fromDatePicker)).updateDate(2025, 8, 18);
			((DatePicker) dialog.findViewById(R.id.toDatePicker)).updateDate(2026, 0, 10);
			((CheckBox) dialog.findViewById(R.id.checkBoxUseYear)).setChecked(true);
			dialog.findViewById(R.id.buttonSave).performClick();
			// Idling lets the report rebuild after the dialog is saved, before the table is read.
			App.idle();
		} else if (report.equals("Select Conditions")) {
			View dialog = App.dialog(shown, "Conditions");
			// Only cloud cover is chosen; both Bluegill catches are Sunny, so Walleye finds no
			// data.
			App.select(dialog, R.id.Spinner_CloudCover, "Sunny");
			dialog.findViewById(R.id.buttonSave).performClick();
			App.idle();
		}

		assertEquals(title, App.text(shown, R.id.reportTitle));
		assertEquals(table, table(shown.findViewById(R.id.tableLayout5)));
		assertEquals(mapped, shown.findViewById(R.id.showMapButton).isEnabled());
	}
}
