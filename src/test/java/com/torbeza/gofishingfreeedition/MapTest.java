/*
 * Checks the map screen opened by a report's Map It! button or by Show Spots on the spots list.
 * Tests seed catches through ReportsTest.add, open the map and read its marker texts, touch
 * markers to read info windows, and press the toggle buttons. mapView digs into the map fragment's
 * view, markers takes its second child, and infoWindow reads its third child after a marker is
 * clicked.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map, opened by a report's Map It! button or by the spots list's Show Spots. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * The info window text of a catch marker.
	 */
	private static final String PREMIUM = "This is a premium feature.  Upgrade will display sighting and kill "
			+ "information associated with this spot.  \n\nUse Upgrade button on Record Sighting page.";

	@Before
	public void setUp() throws Exception {
		App.setUp(ReportsTest.time(2026, 6, 10, 12));
		App.freshWeather();
		App.launch();
	}

	/**
	 * Two Walleye at exactly 41.5, -81.7 and one Bluegill at 41.52, -81.7, all on 6/10/2026.
	 */
	private static void catchesAtTwoPlaces() {
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 9), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		ReportsTest.add("Bluegill", "Casting", "Spoon", "Leech", "Gold", "41.52", "-81.7", ReportsTest.time(2026, 6, 10, 10), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
	}

	/** The map's view: a line with its type and my-location state, the marker lines, the info window. */
	private static ViewGroup mapView(GoFishingMapActivity map) {
		View view = ((FragmentActivity) map).getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// Steps down through wrappers that have a single child until it reaches the view with
		// several children.
		while (((ViewGroup) view).getChildCount() == 1) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		return (ViewGroup) view;
	}

	private static ViewGroup markers(GoFishingMapActivity map) {
		return (ViewGroup) mapView(map).getChildAt(1);
	}

	/** Touches a marker and returns its info window's texts. */
	private static String infoWindow(GoFishingMapActivity map, int marker) {
		markers(map).getChildAt(marker).performClick();
		return App.texts(mapView(map).getChildAt(2));
	}

	private static GoFishingMapActivity mapIt(GoFishingDisplayFishActivity report) throws Exception {
		// Map It! must be enabled before it is clicked.
		assertTrue(report.findViewById(R.id.showMapButton).isEnabled());
		App.click(report, R.id.showMapButton);
		return App.next(report);
	}

	@Test
	public void showSpotsPutsEachSpotWithItsCatchCounts() throws Exception {
		catchesAtTwoPlaces();
		for (String[] spot : new String[][] { { "North Reef", "41.5", "-81.7" }, { "Deep Hole", "44.98", "-93.27" } }) {
			FishingSpot s = new FishingSpot();
			s.setSpotName(spot[0]);
			s.setDescription("");
			s.setLatitude(spot[1]);
			s.setLongitude(spot[2]);
			DBAdapter db = new DBAdapter(App.context());
			db.open();
			db.insertFishingSpot(s);
			db.close();
		}
		GoFishingDisplayLocationDataActivity spots = App.fromMain(R.id.button_spots);
		App.click(spots, R.id.button_showLocation);
		GoFishingMapActivity map = App.next(spots);

		assertEquals("North Reef at (41.5, -81.7)\nDeep Hole at (44.98, -93.27)\n", App.texts(markers(map)));
		// North Reef counts the two Walleye at its exact position; the Bluegill at 41.52 is not
		// counted, and Deep Hole has no catches.
		assertEquals("North Reef\nCatches: \n\nWalleye: 2\n", infoWindow(map, 0));
		assertEquals("Deep Hole\nCatches: \n\n", infoWindow(map, 1));
	}

	@Test
	public void aReportOfAllCatchesPutsAMarkerAtEachPlace() throws Exception {
		catchesAtTwoPlaces();
		GoFishingMapActivity map = mapIt(App.report("All Catches", "None"));
		// The two Walleye at the same place share one marker, so there are two markers, the 41.52
		// one first.
		assertEquals("Catch! at (41.52, -81.7)\nCatch! at (41.5, -81.7)\n", App.texts(markers(map)));
		assertEquals("Catch!\n" + PREMIUM + "\n", infoWindow(map, 0));
	}

	@Test
	public void aReportOfADatePutsTheCatchesOfThatDate() throws Exception {
		catchesAtTwoPlaces();
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "44.98", "-93.27", ReportsTest.time(2026, 5, 1, 7), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		GoFishingMapActivity map = mapIt(App.report("Today's Date", "None"));
		// The 5/1 catch at 44.98 is left out; only the 6/10 places get markers.
		assertEquals("Catch! at (41.52, -81.7)\nCatch! at (41.5, -81.7)\n", App.texts(markers(map)));
	}

	@Test
	public void aReportNearMyLocationPutsTheCatchesWithinTheDistance() throws Exception {
		catchesAtTwoPlaces();
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "44.98", "-93.27", ReportsTest.time(2026, 5, 1, 7), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		// The main screen is opened before the fix so the app has a position for the Current
		// Location report.
		App.mainScreen();
		App.fix(41.5, -81.7, 10);
		// The report is asked for Walleye near 41.5, -81.7, so neither the Bluegill at 41.52 nor
		// the distant 44.98 catch gets a marker.
		GoFishingMapActivity map = mapIt(App.report("Current Location", "Walleye"));
		assertEquals("Catch! at (41.5, -81.7)\n", App.texts(markers(map)));
		assertEquals("Catch!\n" + PREMIUM + "\n", infoWindow(map, 0));
	}

	/** The latitude of a report's first data row, and of the first marker of its map. */
	private static double[] latitudes(GoFishingDisplayFishActivity report, int column) throws Exception {
		// Row 0 of the table is the header; column is where each report type puts the latitude (3
		// for a date report, 6 for all catches). The marker latitude is the text between '(' and
		// ','.
		String row = ReportsTest.table(report.findViewById(R.id.tableLayout5)).split("\n")[1];
		String marker = App.texts(markers(mapIt(report)));
		return new double[] { Double.parseDouble(row.split("\\|")[column]),
				Double.parseDouble(marker.substring(marker.indexOf('(') + 1, marker.indexOf(','))) };
	}

	@Test
	public void theLastGroupOfAReportLiesAtTheMidpointOfItsCatches() throws Exception {
		// 22 m apart: one group, halfway between them
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5", "-81.7", ReportsTest.time(2026, 6, 10, 7), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "41.5002", "-81.7", ReportsTest.time(2026, 6, 10, 9), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		double[] byDate = latitudes(App.report("Today's Date", "None"), 3);
		double[] all = latitudes(App.report("All Catches", "None"), 6);
		// Latitudes 41.5 and 41.5002 give a midpoint of 41.5001 in both the table and the marker.
		assertEquals(41.5001, byDate[0], 1e-6);
		assertEquals(41.5001, byDate[1], 1e-6);
		assertEquals(41.5001, all[0], 1e-6);
		assertEquals(41.5001, all[1], 1e-6);
	}

	@Test
	public void catchesWithoutAPositionOpenAnEmptyMap() throws Exception {
		ReportsTest.add("Walleye", "Trolling", "Jig", "Minnows", "Perch", "0", "0", ReportsTest.time(2026, 6, 10, 7), 68,
				"SSW", "Moderate Breeze (13-18mph)", "Partly Cloudy", "29.20");
		GoFishingMapActivity map = mapIt(App.report("All Catches", "None"));
		// A catch at 0/0 gives no markers, yet the map stays open.
		assertEquals(0, markers(map).getChildCount());
		assertTrue(!map.isFinishing());
	}

	@Test
	public void theTogglesSwitchMyLocationAndTheMapType() throws Exception {
		catchesAtTwoPlaces();
		GoFishingMapActivity map = mapIt(App.report("All Catches", "None"));
		View state = mapView(map).getChildAt(0);
		assertTrue(App.texts(state).startsWith("Normal map, my location off"));

		App.click(map, R.id.button_showme);
		// Each button's label names the action it will take next: with location on it reads
		// "Location Off", and in satellite mode the type button reads "Terrain View".
		assertEquals("Location Off", App.text(map, R.id.button_showme));
		assertTrue(App.texts(state).startsWith("Normal map, my location on"));
		App.click(map, R.id.button_satelite);
		assertEquals("Terrain View", App.text(map, R.id.button_satelite));
		assertTrue(App.texts(state).startsWith("Satellite map, my location on"));

		App.click(map, R.id.button_showme);
		App.click(map, R.id.button_satelite);
		assertEquals("Location On", App.text(map, R.id.button_showme));
		assertEquals("Satelite View", App.text(map, R.id.button_satelite));
		// Pressing both toggles again returns the labels and map state to their starting values.
		assertTrue(App.texts(state).startsWith("Normal map, my location off"));
	}
}
