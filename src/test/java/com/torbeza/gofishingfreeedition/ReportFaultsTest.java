/*
 * Exercises report and location code on a freshly launched app with direct database inserts: each
 * test stores catches and spots through DBAdapter and then opens GoFishingDisplayFishActivity for
 * all species, or calls LocationServices and DateCompare directly. Report tables are read back as
 * pipe-separated text with ReportsTest.table, so expected strings show one line per table row, and
 * a blank first cell means the row continues the group above it. The helpers spot and add reuse
 * ReportsTest's catch defaults, so only species, place, time and pressure differ between catches.
 * The last test drives Find Fish's Current Location item when no position has been set.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The faults that made reports wrong on ordinary data, and a report that can't be made. */
@RunWith(RobolectricTestRunner.class)
public class ReportFaultsTest {

	@Before
	public void setUp() throws Exception {
		// The app is launched only after setup, and launching runs the splash screen, which
		// SplashTest shows seeds the species and tackle lists.
		App.setUp();
		App.freshWeather();
		App.launch();
	}

	/**
	 * Stores a fishing spot with an empty description at the given text coordinates, opening and
	 * closing its own database connection.
	 */
	private static void spot(String name, String lat, String lng) {
		FishingSpot spot = new FishingSpot();
		spot.setSpotName(name);
		spot.setDescription("");
		spot.setLatitude(lat);
		spot.setLongitude(lng);
		DBAdapter db = new DBAdapter(App.context());
		db.open();
		db.insertFishingSpot(spot);
		db.close();
	}

	/**
	 * Fixes method, lure, bait, color, temperature 68, an SSW moderate breeze and partly cloudy
	 * skies, so only species, place, time and pressure vary.
	 */
	private static void add(String species, String lat, String lng, long when, String pressure) {
		ReportsTest.add(species, "Trolling", "Jig", "Minnows", "Perch", lat, lng, when, 68, "SSW", "Moderate Breeze (13-18mph)",
				"Partly Cloudy", pressure);
	}

	/** The report as Find Fish opens it, for all species. */
	private static String report(String action) throws Exception {
		// "None" as the species asks for every species; the caller gets the rows of tableLayout5
		// as text.
		Intent intent = new Intent(App.context(), GoFishingDisplayFishActivity.class);
		intent.putExtra("theAction", action);
		intent.putExtra("theSpecies", "None");
		GoFishingDisplayFishActivity shown = App.start(intent);
		return ReportsTest.table((TableLayout) shown.findViewById(R.id.tableLayout5));
	}

	@Test
	public void pressureCountsSpeciesThatAlternateWithinABucket() throws Exception {
		// All three pressures fall in the 29 - 29.5 bucket and every hour is morning, so there is
		// one AM bucket; the second Walleye must be added to the first Walleye row rather than
		// start a new row after Bluegill.
		add("Walleye", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), "29.20");
		add("Bluegill", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 8), "29.20");
		add("Walleye", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 9), "29.20");
		assertEquals("Pressure:AM/PM|Species|Caught\n29 - 29.5:AM|Walleye|2\n|Bluegill|1\n", report("ByPressure"));
	}

	@Test
	public void everyGroupAtASpotGetsItsName() throws Exception {
		// Two species at the same spot form two groups, and the spot name must end both rows, not
		// only the first.
		spot("North Reef", "41.5", "-81.7");
		add("Bluegill", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), "29.20");
		add("Walleye", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 8), "29.20");
		String table = report("AllFish");
		assertTrue(table, table.contains("Bluegill|1|Trolling|Jig|Minnows|Perch|41.5|-81.7|North Reef\n"));
		assertTrue(table, table.contains("Walleye|1|Trolling|Jig|Minnows|Perch|41.5|-81.7|North Reef\n"));
	}

	@Test
	public void catchesWhoseMidpointHasShortTextAreReportedAndMapped() throws Exception {
		spot("North Reef", "41.5", "-81.7");
		// 111 m apart: one group, whose midpoint longitude is the short text "-81.7"; the far
		// catch after it closes the group
		add("Walleye", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), "29.20");
		// Only latitude differs here, by 0.001 degree, so the group's midpoint keeps the longitude
		// text "-81.7" exactly.
		add("Walleye", "41.501", "-81.7", ReportsTest.time(2026, 6, 10, 8), "29.20");
		add("Walleye", "27.95", "-82.46", ReportsTest.time(2026, 6, 11, 8), "29.20");
		// The far catch matches no spot, so it adds no row, and North Reef counts both nearby
		// Walleye.
		assertEquals("Fishing Spot|Species|# Caught\nNorth Reef|Walleye|2\n", report("BySpot"));

		DBAdapter db = new DBAdapter(App.context());
		db.open();
		// The map data should hold North Reef first; index 0 of its caught-species counts is
		// Walleye, the only species caught there.
		FishingSpot mapped = db.getSpotDataforMap("None").get(0);
		db.close();
		assertEquals("North Reef", mapped.getSpotName());
		assertEquals(2, mapped.getCaughtSpecies()[0]);
	}

	@Test
	public void theSamePointTwiceIsNoDistanceApart() {
		// Rounding put the cosine above 1 for these points, and acos gave NaN
		assertEquals(0.0, LocationServices.calculateDistance(41.1, -82.0, 41.1, -82.0), 0.0);
		assertEquals(0.0, LocationServices.calculateDistance(12.478042522028076, 125.87069052513948, 12.478042522028076, 125.87069052513948), 0.0);
		// 111.19 is one degree of arc on a sphere of radius 6371, since 6371 × π / 180 ≈ 111.19,
		// which is the mean Earth radius in kilometres.
		assertEquals(111.19, LocationServices.calculateDistance(0, 0, 0, 1), 0.01);
	}

	@Test
	public void theMidpointLiesHalfwayAlongTheGreatCircle() {
		// Traced with the usual great-circle midpoint: Bx = cos 60 · cos 90 = 0 and By = cos 60 ·
		// sin 90 = 0.5, so the latitude is atan2(sin 30 + sin 60, √((cos 30)² + 0.5²)) =
		// atan(1.366) ≈ 53.794 and the longitude is atan2(0.5, cos 30) = 30, not the plain average
		// of 45, 45.
		double[] midpoint = LocationServices.calculateMidPoint(30, 0, 60, 90);
		assertEquals(53.794, midpoint[0], 0.001);
		assertEquals(30.0, midpoint[1], 0.001);
	}

	@Test
	public void conditionsWithNoPreferenceReportEveryCatch() throws Exception {
		add("Walleye", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), "29.20");
		add("Bluegill", "44.98", "-93.27", ReportsTest.time(2026, 6, 11, 8), "29.20");
		Intent intent = new Intent(App.context(), GoFishingDisplayFishActivity.class);
		intent.putExtra("theAction", "SelectConditions");
		intent.putExtra("theSpecies", "None");
		GoFishingDisplayFishActivity shown = App.start(intent);
		// Save is pressed without choosing any condition, so no condition narrows the report and
		// both catches, at different places, are counted.
		App.dialog(shown, "Conditions").findViewById(R.id.buttonSave).performClick();
		App.idle();
		String table = ReportsTest.table((TableLayout) shown.findViewById(R.id.tableLayout5));
		assertTrue(table, table.endsWith("Total:|2\n"));
		assertTrue(shown.findViewById(R.id.showMapButton).isEnabled());
	}

	@Test
	public void aRangeWithTheYearRunsOnPastDecember() {
		// Both ends cross the year boundary, and the final true asks isInRange to compare with the
		// year as well as month and day.
		String from = String.valueOf(ReportsTest.time(2025, 9, 15, 0));
		String toJanuary = String.valueOf(ReportsTest.time(2026, 1, 10, 0));
		String toMarch = String.valueOf(ReportsTest.time(2026, 3, 10, 0));
		for (String to : new String[] { toJanuary, toMarch }) {
			assertTrue(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2025, 10, 3, 12)), true));
			assertTrue(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2025, 9, 15, 12)), true));
			assertTrue(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2026, 1, 5, 12)), true));
			assertFalse(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2025, 9, 14, 12)), true));
			assertFalse(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2024, 10, 3, 12)), true));
			// The autumn belongs to the first year, the winter to the second
			assertFalse(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2026, 10, 3, 12)), true));
			assertFalse(DateCompare.isInRange(from, to, String.valueOf(ReportsTest.time(2025, 1, 5, 12)), true));
		}
		// Only the January end is checked for the day after it, because that day lies inside the
		// March range.
		assertFalse(DateCompare.isInRange(from, toJanuary, String.valueOf(ReportsTest.time(2026, 1, 11, 12)), true));
	}

	@Test
	public void currentLocationWithoutAPositionSaysSoInsteadOfReporting() throws Exception {
		GoFishingFindFishActivity find = App.fromMain(R.id.button_findfish);
		// Emptying the queue of started activities leaves only what the menu click starts, so the
		// null check below means nothing was started.
		while (shadowOf(find).getNextStartedActivity() != null) {
			// what earlier screens started
		}
		App.clickRow(find, R.id.ListView_Menu, "Current Location");
		assertEquals("No Position", App.title(App.alert()));
		assertNull(shadowOf(find).getNextStartedActivity());
	}
}
