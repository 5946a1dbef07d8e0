package com.torbeza.gofishingfreeedition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, for the tests. */
final class App {

	static final long HOUR = 60 * 60 * 1000;

	/**
	 * A device as the app finds it after earlier use: its clock at the real time, no position
	 * yet, and the weather services pointed at a closed port, so that no test reaches the real
	 * ones.
	 */
	static void setUp() {
		setUp(System.currentTimeMillis());
	}

	/** The same, with the device's clock at the given time. */
	static void setUp(long now) {
		SystemClock.setCurrentTimeMillis(now);
		GoFishingActivity.Latitude = "No Data";
		GoFishingActivity.Longitude = "No Data";
		prefs(GoFishingActivity.WEATHER_URL, "http://127.0.0.1:9/weather?", GoFishingActivity.NOAA_URL, "http://127.0.0.1:9/noaa");
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device's time, as the app reads it. */
	static long now() {
		Time now = new Time();
		now.setToNow();
		return now.toMillis(false);
	}

	/** Starts the activity that the manifest names as launcher. */
	static Activity launch() throws ClassNotFoundException {
		return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the screen that the given activity opened last. */
	static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
		}
		return start(intent);
	}

	/** Opens the main screen as the app does: the splash, then its animation's end. */
	static GoFishingMainActivity mainScreen() throws ClassNotFoundException {
		Activity splash = launch();
		idle(4000);
		return next(splash);
	}

	/** Opens a screen through the button of the main screen's navigation bar. */
	static <T extends Activity> T fromMain(int buttonId) throws ClassNotFoundException {
		GoFishingMainActivity main = mainScreen();
		click(main, buttonId);
		return next(main);
	}

	/**
	 * Opens a report as a user does: Find Fish from the main screen, the species, then the
	 * report's row; Current Location asks for a distance, and the second one (5 miles) is picked.
	 */
	static GoFishingDisplayFishActivity report(String report, String species) throws ClassNotFoundException {
		GoFishingFindFishActivity find = fromMain(R.id.button_findfish);
		select(find.findViewById(android.R.id.content), R.id.Spinner_SelectedFish, species);
		clickRow(find, R.id.ListView_Menu, report);
		if (report.equals("Current Location")) {
			alert().getListView().performItemClick(null, 1, 1);
			idle();
		}
		return next(find);
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Clicks the row of a list that shows the given text. */
	static void clickRow(Activity activity, int listId, String text) {
		ListView list = activity.findViewById(listId);
		for (int row = 0; row < list.getCount(); row++) {
			if (text.equals(String.valueOf(list.getItemAtPosition(row)))) {
				list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
				idle();
				return;
			}
		}
		throw new AssertionError(text + " is not in the list");
	}

	static void menu(Activity activity, int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
	}

	/** Waits for work on other threads, such as a weather fetch, to reach the screen. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks the spinner entry with the given text, as a user would. */
	static void select(View parent, int spinnerId, String entry) {
		Spinner spinner = (Spinner) parent.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (entry.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(entry + " is not in the list");
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The view of a dialog fragment that the activity shows under the given tag, or null. */
	static View dialog(Activity activity, String tag) {
		DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
		return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null
				: fragment.getDialog().getWindow().getDecorView();
	}

	/** A fix as the location service would report it. */
	static void fix(double latitude, double longitude, float accuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);
		location.setTime(now());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		idle();
	}

	static SharedPreferences prefs() {
		return context().getSharedPreferences(GoFishingActivity.APP_PREFERENCES, 0);
	}

	/** Stores preferences as earlier use of the app would have. */
	static void prefs(Object... keysAndValues) {
		SharedPreferences.Editor edit = prefs().edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			String key = (String) keysAndValues[i];
			Object value = keysAndValues[i + 1];
			if (value instanceof Boolean) {
				edit.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				edit.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				edit.putLong(key, (Long) value);
			} else {
				edit.putString(key, (String) value);
			}
		}
		edit.commit();
	}

	/** Weather conditions fetched a moment ago, so that no screen fetches them again. */
	static void freshWeather() {
		prefs("Temperature", "68", "WindDirection", "SSW", "WindSpeed", "Moderate Breeze (13-18mph)",
				"CloudCover", "Partly Cloudy", "Pressure", "30.00", "lastUpdate", now());
	}

	static SQLiteDatabase db() {
		return context().openOrCreateDatabase("caughtFish", 0, null);
	}

	static int count(String sql, String... args) {
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** The given columns of the catches table, one row per catch, in the order given. */
	static String rows(String columns, String orderBy) {
		StringBuilder out = new StringBuilder();
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT " + columns + " FROM catches ORDER BY " + orderBy, null)) {
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++) {
					out.append(i == 0 ? "" : "|").append(c.getString(i));
				}
				out.append('\n');
			}
		}
		return out.toString();
	}

	/** All the texts that a view shows, in order, one per line. */
	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private App() {
	}
}
