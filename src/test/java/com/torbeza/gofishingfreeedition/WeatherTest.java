/*
 * Robolectric tests that run the main screen against a local WeatherServer, which answers from
 * observations.csv, and check the conditions it shows and the catch rows it saves. The three cases
 * are: the JSON service answering, the NOAA XML service answering for a locked position, and
 * neither service giving data. Before each test, setUp prepares App, sets the target fish to
 * Walleye and starts the server; tearDown stops the server after each test.
 */
package com.torbeza.gofishingfreeedition;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	private WeatherServer server;

	@Before
	public void setUp() throws Exception {
		App.setUp();
		App.prefs("Fish", "Walleye");
		// Port 0 lets the system pick a free port, so URLs are built from server.address() instead
		// of a fixed port.
		server = new WeatherServer(0, Paths.get("stubs/weather/observations.csv"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Joins the five condition fields in a fixed order so one assertEquals can check the whole
	 * screen.
	 */
	private String conditions(GoFishingMainActivity main) {
		return App.text(main, R.id.txtTemperature) + "|" + App.text(main, R.id.txtWindDirection) + "|"
				+ App.text(main, R.id.txtWindSpeed) + "|" + App.text(main, R.id.txtCloudCover) + "|"
				+ App.text(main, R.id.txtPressure);
	}

	@Test
	public void theJsonServiceGivesTheNearestObservationAndCatchesCarryIt() throws Exception {
		// The URL ends in "&" so that the lat and lon parameters, which the server reads from the
		// query, can follow it.
		App.prefs(GoFishingActivity.WEATHER_URL, server.address() + WeatherServer.JSON_PATH + "?units=imperial&");
		GoFishingMainActivity main = App.mainScreen();
		App.fix(41.45, -81.65, 10);
		// "No Data" is shown until an answer arrives, so this waits for the first answer.
		App.waitFor(() -> !App.text(main, R.id.txtTemperature).equals("No Data"));
		assertEquals("68|SSW|Moderate Breeze (13-18mph)|Partly Cloudy|30.00", conditions(main));

		// Half an hour later, at a place near the second observation
		SystemClock.setCurrentTimeMillis(App.now() + App.HOUR / 2);
		App.fix(44.95, -93.3, 10);
		// The first answer has already replaced "No Data", so this waits for the exact new value
		// instead.
		App.waitFor(() -> App.text(main, R.id.txtTemperature).equals("45"));
		assertEquals("45|N|Calm (0-3mph)|Overcast|29.59", conditions(main));

		App.click(main, R.id.button_catchtargetfish);
		assertEquals("Walleye|45|N|Calm (0-3mph)|Overcast|29.59\n",
				App.rows("species, temperature, winddirection, windspeed, cloudcover, pressure", "_id"));
	}

	@Test
	public void whenTheJsonServiceFailsTheNoaaServiceAnswersForTheLockedPosition() throws Exception {
		App.prefs(GoFishingActivity.NOAA_URL, server.address() + WeatherServer.XML_PATH,
				"IsLocked", true, "LockedLatitude", "27.9", "LockedLongitude", "-82.5", "LockedTime", String.valueOf(App.now()));
		GoFishingMainActivity main = App.mainScreen();
		App.waitFor(() -> !App.text(main, R.id.txtTemperature).equals("No Data"));
		// Pressure is 0.00 because the server's XML answer has no pressure element.
		assertEquals("84|E|Gentle Breeze (8-12mph)|Sunny|0.00", conditions(main));
		App.waitFor(() -> !main.IsCheckingWeather);
		// The second service is asked once, from the main thread
		Thread.sleep(500);
		App.idle();
		assertEquals(1, server.xmlRequests.get());
	}

	@Test
	public void whenBothServicesFailNoDataShowsAndCatchesAreStillRecorded() throws Exception {
		GoFishingMainActivity main = App.mainScreen();
		App.fix(41.45, -81.65, 10);
		App.waitFor(() -> "No Data".equals(App.prefs().getString("Temperature", null)) && !main.IsCheckingWeather);
		assertEquals("No Data|No Data|No Data|No Data|0.00", conditions(main));

		App.click(main, R.id.button_catchtargetfish);
		// The saved catch holds -999 for temperature and 0 for pressure where no data came, and
		// still keeps the latitude of the fix.
		assertEquals("Walleye|-999|No Data|No Data|No Data|0|41.45\n",
				App.rows("species, temperature, winddirection, windspeed, cloudcover, pressure, latitude", "_id"));
	}
}
