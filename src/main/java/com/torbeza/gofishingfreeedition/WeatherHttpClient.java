package com.torbeza.gofishingfreeedition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the current conditions from the JSON weather service. The service's address is a
 * setting (GoFishingActivity.WEATHER_URL), ending where the query "lat=…&lon=…" is appended.
 */
public class WeatherHttpClient {

	public static final String DEFAULT_URL = "http://api.openweathermap.org/data/2.5/weather?units=imperial&";
	private static final int TIMEOUT_MILLIS = 15000;

	private final String baseUrl;

	public WeatherHttpClient(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** Returns the answer's body; an error answer or a broken connection throws IOException. */
	public String getWeatherData(String query) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + query).openConnection();
		connection.setConnectTimeout(TIMEOUT_MILLIS);
		connection.setReadTimeout(TIMEOUT_MILLIS);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
