/*
 * Declares the string key names used for stored settings and the location state shared across the
 * app. The keys come in three suffix groups for method, color, lure, bait and target fish, plus
 * keys for the lock, weather readings, moon phase and service addresses. Latitude, Longitude,
 * IsLocked, LockedLocation and LockedTime are static, so every instance and any class in the
 * process shares one copy, while IsCheckingWeather belongs to each instance. updateConditions
 * takes the conditions as a String array and has an empty body here.
 */
package com.torbeza.gofishingfreeedition;

import android.location.Location;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;

public class GoFishingActivity extends FragmentActivity {

	public static final String APP_PREFERENCES = "AppPrefs";             // Preferences
	public static final String APP_PREFERENCES_SETTING_SELECTED = "Setting";
	public static final String APP_PREFERENCES_USE = "Display";
	public static final String APP_PREFERENCES_CURRENT_METHOD = "Method";
	public static final String APP_PREFERENCES_CURRENT_COLOR = "Color";
	public static final String APP_PREFERENCES_CURRENT_LURE = "Lure";
	public static final String APP_PREFERENCES_CURRENT_BAIT = "Bait";
	public static final String APP_PREFERENCES_TARGET_FISH = "Fish";
	public static final String APP_PREFERENCES_CURRENT_METHOD2 = "Method2";
	public static final String APP_PREFERENCES_CURRENT_COLOR2 = "Color2";
	public static final String APP_PREFERENCES_CURRENT_LURE2 = "Lure2";
	public static final String APP_PREFERENCES_CURRENT_BAIT2 = "Bait2";
	public static final String APP_PREFERENCES_TARGET_FISH2 = "Fish2";
	public static final String APP_PREFERENCES_CURRENT_METHOD3 = "Method3";
	public static final String APP_PREFERENCES_CURRENT_COLOR3 = "Color3";
	public static final String APP_PREFERENCES_CURRENT_LURE3 = "Lure3";
	public static final String APP_PREFERENCES_CURRENT_BAIT3 = "Bait3";
	public static final String APP_PREFERENCES_TARGET_FISH3 = "Fish3";
	public static final String APP_PREFERENCES_ISLOCKED = "IsLocked";
	public static final String APP_PREFERENCES_LOCKEDTIME = "LockedTime";
	public static final String APP_PREFERENCES_LOCKED_LATITUDE = "LockedLatitude";
	public static final String APP_PREFERENCES_LOCKED_LONGITUDE = "LockedLongitude";
	public static final String WINDDIRECTION = "WindDirection";
	public static final String WINDSPEED = "WindSpeed";
	public static final String CLOUDCOVER = "CloudCover";
	public static final String TEMPERATURE = "Temperature";
	public static final String PRESSURE = "Pressure";
	public static final String LASTUPDATE = "lastUpdate";
	public static final String LASTWEATHERCHECK = "lastWeatherCheck";
	public static final String MOONPHASE = "MoonPhase";
	/**
	 * Addresses of the JSON and NOAA weather services. They default to the real services and
	 * are settings so that a run can point them at another server.
	 */
	public static final String WEATHER_URL = "WeatherUrl";
	/**
	 * Like WEATHER_URL, the value is the setting's key name and not an address itself.
	 */
	public static final String NOAA_URL = "NOAAUrl";
	
	public static final String GF_APP_NOT_PURCHASED = "notpurchased"; 
	public static final String GF_VERIFIER = "validate";
	public static final String GF_SETTINGS_INFORMATION = "settingsInfo";
		
	//Location
	public static String Latitude = "No Data";
	public static String Longitude = "No Data";
	/**
	 * IsLocked starts false, and LockedLocation and LockedTime start null until something assigns
	 * them.
	 */
	public static boolean IsLocked = false;
	public static Location LockedLocation;
	public static Time LockedTime;

	boolean IsCheckingWeather = false;
	
	void updateConditions(String[] conditions) {
	}


}
