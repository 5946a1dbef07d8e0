package com.torbeza.gofishingfreeedition;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Reads the current-weather JSON service's answer (imperial units: Fahrenheit and miles per hour,
 * pressure in hectopascals) into a Weather whose labels are those WeatherAccess gives, so reports
 * compare the same strings whichever service answered.
 */
public class JSONWeatherParser {

	private static final double INCHES_OF_MERCURY_PER_HECTOPASCAL = 0.0295300;

	public static Weather getWeather(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		JSONObject main = json.getJSONObject("main");
		JSONObject wind = json.getJSONObject("wind");

		Weather weather = new Weather();
		weather.wind.setWindDirection(WeatherAccess.windDirection((int) Math.round(wind.getDouble("deg"))));
		weather.wind.setWindSpeed(WeatherAccess.windSpeed((int) Math.round(wind.getDouble("speed"))));
		weather.clouds.setCloudCover(WeatherAccess.cloudCover(json.getJSONObject("clouds").getInt("all")));
		weather.currentCondition.setBarometricPressure(String.format(Locale.US, "%.2f",
				main.getDouble("pressure") * INCHES_OF_MERCURY_PER_HECTOPASCAL));
		weather.temperature.setTemp((int) Math.round(main.getDouble("temp")));
		return weather;
	}
}
