package com.torbeza.gofishingfreeedition;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import weather.WeatherServer;

/**
 * The start: runs the app under Robolectric as a device would. It sets the device's clock to the
 * real time, starts the weather stand-in and points the app's weather settings at it, starts the
 * launcher activity, lets the splash end, gives the location service one GPS fix, then prints the main screen's texts and saves a
 * screenshot to target/main-screen.png. Not part of the test run: README names its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		WeatherServer weather = new WeatherServer(0, Paths.get("stubs/weather/observations.csv"));
		try {
			App.context().getSharedPreferences(GoFishingActivity.APP_PREFERENCES, 0).edit()
					.putString(GoFishingActivity.WEATHER_URL, weather.address() + WeatherServer.JSON_PATH + "?units=imperial&")
					.putString(GoFishingActivity.NOAA_URL, weather.address() + WeatherServer.XML_PATH)
					.commit();

			Activity splash = App.launch();
			App.idle(4000);
			final GoFishingMainActivity main = App.next(splash);
			App.fix(Double.parseDouble(System.getProperty("lat", "41.5")), Double.parseDouble(System.getProperty("lon", "-81.7")), 10);
			App.waitFor(() -> !App.text(main, R.id.txtTemperature).equals("No Data"));

			View screen = main.getWindow().getDecorView();
			System.out.println("== " + main.getTitle() + " ==");
			System.out.print(App.texts(screen));

			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/main-screen.png");
		} finally {
			weather.stop();
		}
	}
}
