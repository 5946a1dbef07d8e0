package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.json.JSONException;

import java.security.SecureRandom;

public class GoFishingMainActivity extends GoFishingActivity implements CatchNotesDialog.CatchNotesListener, OtherFishDialog.OtherFishListener {

	private static final int UNLOCK = 1;
	private static final int LOCK = 0;
	private static final int HELP = 2;
	private static final int NOTES = 3;

	private static final String APPINFO = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOFMIhCT24k0Z99kPMTLrO6WIGsM7Ac5BBIEKYkkYd/AQ8wslVCoxjClvn4b1L+Zv1YJ9gn6lPP2";
	private static final String ONEMORE = "DfPiHEQx8yu56toUFtvDKHAy3QtENMTNIK6yURPvhBoGT8xXG8HIQ7k3ciJ1YIwIDAQAB";
	private static final String ANOTHERAPPINFO = "ff9BPMqweHEjOQ3JiS3Dgl5Hof6kj1BdY5mjvW2F8llEGd1/gy4OK/G2MGV4ZJ1SpAMDZz3B";
	private static final String MOREAPPINFO = "Uzzj2q1IhC3pTiIvoiW8uFTXqxoyopYwnA2XuN9SJ5dxBg8La0vJrYjilEgIWljOZbCvz5vzdbqj9FYkG8YBKSxXgd3hR/uWFEt6IK9P4LhywJGvsPGNpr0tZ+KHi3JdPxB";

	/** Age difference after which a location fix counts as significantly newer or older */
	private static final int TWO_MINUTES = 1000 * 60 * 2;

	// Location and Location Listener
	android.location.Location currentBestLocation;
	LocationManager locationManager;
	LocationListener gpslocationListener, networklocationListener;

	boolean showUseDialog = true;
	String newNotes;
	SharedPreferences currentPreferences;

	static final int OTHER_FISH_DIALOG = 1;
	String otherFish;

	String latToSave, longToSave;

	IabHelper mHelper;
	static final int PURCHASE_CODE = 11010101;
	static final String SKU_UPGRADE = "gf_upgrade";

	boolean hasUpgraded = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		currentPreferences = getSharedPreferences("AppPrefs", MODE_PRIVATE);

		if (currentPreferences.getString("notpurchased", "no data").equals("adj%!Usbhqe)))g")) {
			currentPreferences.edit().putString("settingsInfo", "HYer^%sw11&gjhi")
					.commit();
		} else {

			String myAppKey = "MIIBIjANBgkqhkiG9w0CCAHWEMVEZZ3CHDCYKeHPXYTVoTVXPdDU59t6G78oJLHNlY2AJTdQ3Ow6KBGDDRatIc/EC8vclXEmhsZnux3d3Y+Nf0DZ3ej6vBR5Zgss8j5FaZ5tAiMqdkA7cUDBukolvqGhlL6RbA6EP6jeIx7Jt3pLuGkryNnVNkqSEsOkv6bwvfpg1SDtU6HNPZmKoo8mV/qVOZj3DN6W0XssqUFzrTPJfo3oK+FDi0EyYrEal6KPZuwzGAsIO4IqT6Oyh3Lbq8jk0ZzS1ngrY3A8kdFLc1/gu4HP/R0DAL6HK2VjGCFAu7LOgUcDSJq2jh88wjQHouFPBCm5PlUHRVKEI5xITJsnAiVW2mVR5JJT0l9rbR1WFtDZOMMO";

			if (isOnline() == true) {

				mHelper = new IabHelper(this, myAppKey);
				mHelper.enableDebugLogging(false);

				if (isOnline() == true) {
					mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
						public void onIabSetupFinished(IabResult result) {
							if (!result.isSuccess()) {
								// Oh noes, there was a problem.

								complain("Problem setting up in-app billing: "
										+ result);
								return;
							}

							// IAB is fully set up. Now, let's get an inventory
							// of stuff we own.

							mHelper.queryInventoryAsync(mGotInventoryListener);
						}
					});
				}

			}

		}

		TextView txtFish = (TextView) findViewById(R.id.txtCurrentFish);
		if (currentPreferences.contains("Fish")) {
			txtFish.setText(currentPreferences.getString("Fish",
					"No Target Fish"));

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Settings Alert!");
			alertDialog
					.setMessage("Set the target species and methods prior to fishing to ensure accuracy of data collection.  "
							+ "Use SETTINGS button at bottom of screen.  If the desired fish/method/etc. is not in the drop down list use the Manage Data button to add or delete choices. "
							+ "\n\nUse radio buttons (1, 2, 3) to switch between settings.");
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			alertDialog.show();
		}

		showUseDialog = currentPreferences.getBoolean("Display", true);

		TextView txtMethod = (TextView) findViewById(R.id.txtCurrentMethod);
		if (currentPreferences.contains("Method")) {
			txtMethod.setText(currentPreferences.getString("Method",
					"No Method Selected"));
		}

		TextView txtLure = (TextView) findViewById(R.id.txtCurrentLure);
		if (currentPreferences.contains("Lure")) {
			txtLure.setText(currentPreferences
					.getString("Lure", "No Lure Selected"));
		}

		TextView txtBait = (TextView) findViewById(R.id.txtCurrentBait);
		if (currentPreferences.contains("Bait")) {
			txtBait.setText(currentPreferences.getString("Bait", "None"));
		}

		TextView txtColor = (TextView) findViewById(R.id.txtPreferredColor);
		if (currentPreferences.contains("Color")) {
			txtColor.setText(currentPreferences.getString("Color",
					"No Color Selected"));
		}

		TextView txtSaved = (TextView) findViewById(R.id.txtSaved);
		txtSaved.setVisibility(View.INVISIBLE);

		initConditions();
		initCatchFishButton();
		initSettingsButton();
		initFindFishButton();
		initManageDataButton();
		initSpotsButton();

		initCatchTargetFishButton();
		initOtherTargetFishButton();

		initSettingOneButton();
		initSettingTwoButton();
		initSettingThreeButton();

		RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
		rb1.setChecked(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, LOCK, Menu.NONE, "Lock Position");
		menu.add(Menu.NONE, UNLOCK, Menu.NONE, "Unlock Position");
		menu.add(Menu.NONE, HELP, Menu.NONE, "Help");
		menu.add(Menu.NONE, NOTES, Menu.NONE, "Add Note");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		TextView txtLatLabel = (TextView) findViewById(R.id.txtLatitudeLabel);
		TextView txtLongLabel = (TextView) findViewById(R.id.txtLongitudeLabel);
		TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
		TextView txtLong = (TextView) findViewById(R.id.txtLongitude);

		try {
			switch (item.getItemId()) {
			case HELP:
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();
				alertDialog.setTitle("Help");
				alertDialog
						.setMessage("1. This screen allows you to save the fish you catch including the method/lure/bait used, the GPS coordinates of the catch,"
								+ "and the weather conditions at the time of the catch.\n"
								+ "2. Use 'Settings' button to set target fish and method.\n"
								+ "3. If fishing in a stationary position, use the MENU button to lock GPS at desired level of accuracy.  This will improve data accuracy and extend battery life.\n"
								+ "4.If target fish is caught press 'Catch Target Fish' button to save.  If another type of fish is caught press 'Catch Other Fish' button to save.\n"
								+ "5. If lock is not used, wait until GPS Accuracy is < (16.0m) to save.\n"
								+ "6. If you wish to record unproductive methods/locations save 'No Fish' from the 'Catch Other Fish' button."
								+ "\n7. Notes for the last catch may be added from this screen.  To enter notes for another catch use 'Manage Data.'");

				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				alertDialog.show();
				return true;

			case UNLOCK:
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putBoolean("IsLocked", false).commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedLatitude", "0").commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedLongitude", "0").commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedTime", "0").commit();

				currentBestLocation = null;
				txtLatLabel.setText("GPS Status: ");
				txtLongLabel.setText(" ");

				txtLat.setText("Wait! Finding Position");
				txtLong.setText(" ");

				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 0, 0, gpslocationListener);

				return true;

			case NOTES:
				FragmentManager fm = getSupportFragmentManager();
				CatchNotesDialog notesDialog = new CatchNotesDialog();
				notesDialog.show(fm, "Notes");

				return true;

			case LOCK:
				if (currentBestLocation != null) {
					if (currentBestLocation.getAccuracy() <= 16) {

						locationManager
								.removeUpdates(gpslocationListener);

						String tempLat = String
								.valueOf(currentBestLocation.getLatitude());
						String tempLong = String.valueOf(currentBestLocation
								.getLongitude());

						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putBoolean("IsLocked", true).commit();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("LockedLatitude", tempLat).commit();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("LockedLongitude", tempLong).commit();

						Time t = new Time();
						t.setToNow();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedTime", String.valueOf(t.toMillis(false)))
						.commit();						
						
						Latitude = tempLat;
						Longitude = tempLong;

						if (Latitude.length() > 11)
							Latitude = Latitude.substring(0, 10);
						if (Longitude.length() > 11)
							Longitude = Longitude.substring(0, 10);

						Latitude += " Locked!";
						txtLatLabel.setText("Latitude: ");
						txtLongLabel.setText("  Longitude: ");

						txtLat.setText(Latitude);
						txtLong.setText(Longitude);

						AlertDialog dialog = new AlertDialog.Builder(this)
								.create();
						dialog.setTitle("Position Locked!");
						dialog.setMessage("Your Phone's GPS Location is locked.  The lock will expire in 4 hours unless "
								+ "it is disabled with the UNLOCK menu item.");
						dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								});

						dialog.show();
					}

					else {
						AlertDialog inaccurategps = new AlertDialog.Builder(
								this).create();
						inaccurategps.setTitle("Position Lock Failed!");
						inaccurategps
								.setMessage("Your Phone's GPS Location is not accurate enough for a lock.  Please wait.");
						inaccurategps.setButton(AlertDialog.BUTTON_POSITIVE,
								"OK", new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								});
						inaccurategps.show();

					}

				}

				else {
					AlertDialog notgps = new AlertDialog.Builder(this).create();
					notgps.setTitle("Position Lock Failed!");
					notgps.setMessage("Your Phone's GPS Location is not accurate enough for a lock.  Please wait.");
					notgps.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					notgps.show();
				}

				
				return true;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();

		}

		return false;

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	// Restore UI state from the savedInstanceState.
	// This bundle has also been passed to onCreate.
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

		restoreSettings();

		if (currentPreferences.getString("settingsInfo", "no data").equals(
				"HYer^%sw11&gjhi")) {
			disableAds();
		} else {
			enableAds();
		}

		TextView txtLatLabel = (TextView) findViewById(R.id.txtLatitudeLabel);
		TextView txtLongLabel = (TextView) findViewById(R.id.txtLongitudeLabel);
		TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
		TextView txtLong = (TextView) findViewById(R.id.txtLongitude);

		txtLatLabel.setText("GPS Status: ");
		txtLongLabel.setText(" ");

		txtLat.setText("Wait! Finding Position");
		txtLong.setText(" ");

		showUseDialog = currentPreferences.getBoolean("Display", true);

		if (showUseDialog == true) {
			FragmentManager fm = getSupportFragmentManager();
			UseCurrentDialog currentDialog = new UseCurrentDialog();
			currentDialog.show(fm, "Use Current");

		}

		try {

			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			networklocationListener = new LocationListener() {
				public void onLocationChanged(android.location.Location location) {

					if (location.hasAccuracy()
							&& location.getAccuracy() <= 5000) {
						if (checkTime()) {
							getWeatherConditions(
									String.valueOf(location.getLatitude()),
									String.valueOf(location.getLongitude()));

						}
					}

				}

				public void onProviderDisabled(String provider) {
				}

				public void onProviderEnabled(String provider) {
				}

				public void onStatusChanged(String provider, int status,
						Bundle extras) {

				}
			};

			// Without a network provider the GPS is still set up
			try {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 0, 0,
						networklocationListener);
			} catch (Exception e) {
			}

			if (!locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("GPS Alert!");
				alertDialog
						.setMessage("Your Phone's GPS Location Service is not enabled.  For increased accuracy in location identification please turn it on.");
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				alertDialog.show();
			} else {

				currentBestLocation = null;

				gpslocationListener = new LocationListener() {
					public void onLocationChanged(android.location.Location location) {

						if (isBetterLocation(location, currentBestLocation)) {
							currentBestLocation = location;
						} else {
							return;
						}

						if (currentBestLocation.hasAccuracy()) {
							if (currentBestLocation.getAccuracy() < 2000) {
								if (checkTime()) {
									getWeatherConditions(
											String.valueOf(currentBestLocation
													.getLatitude()),
											String.valueOf(currentBestLocation
													.getLongitude()));

								}
							}

						} else {
							return;
						}

						if (currentBestLocation.hasAccuracy()) {

							txtLatLabel.setText("Wait! Accuracy: ");
							txtLat.setText(currentBestLocation.getAccuracy()
									+ " meters");

							txtLongLabel.setText(" ");
							txtLong.setText(" ");

							if (currentBestLocation.getAccuracy() <= 16) {
								Latitude = String.valueOf(currentBestLocation
										.getLatitude());
								Longitude = String.valueOf(currentBestLocation
										.getLongitude());

								if (Latitude.length() > 11)
									Latitude = Latitude.substring(0, 10);
								if (Longitude.length() > 11)
									Longitude = Longitude.substring(0, 10);

								txtLatLabel.setText("Latitude: ");
								txtLongLabel.setText("  Longitude: ");

								txtLat.setText(Latitude + " ("
										+ String.valueOf(currentBestLocation
												.getAccuracy()) + "m)");

								txtLong.setText(Longitude);

								if (checkTime()) {
									getWeatherConditions(Latitude, Longitude);

								}

							}

						}

					}

					public void onProviderDisabled(String provider) {
					}

					public void onProviderEnabled(String provider) {
					}

					public void onStatusChanged(String provider, int status,
							Bundle extras) {

					}
				};

				if (getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean(
						"IsLocked", false)) {

					if (checkTime()) {
						getWeatherConditions(
								getSharedPreferences("AppPrefs", MODE_PRIVATE)
										.getString("LockedLatitude", "0"),
								getSharedPreferences("AppPrefs", MODE_PRIVATE)
										.getString("LockedLongitude", "0"));
					}

				} else {

					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0, 0,
							gpslocationListener);
				}
			} // end else
		} catch (Exception e) {
		}//end try catch

		if (getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean(
				"IsLocked", false)) {
			Time currentTime = new Time();
			currentTime.setToNow();
						
			try {
				long timeDiff = currentTime.toMillis(false) - Long.valueOf(getSharedPreferences("AppPrefs", MODE_PRIVATE).getString("LockedTime", "0"));

				// the lock expires after 4 hours
				if (timeDiff > 4 * 60 * 60 * 1000) {

					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putBoolean("IsLocked", false).commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("LockedLatitude", "0").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("LockedLongitude", "0").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("LockedTime", "0").commit();

					currentBestLocation = null;
					txtLatLabel.setText("GPS Status: ");
					txtLongLabel.setText(" ");

					txtLat.setText("Wait! Finding Position");
					txtLong.setText(" ");

					// No GPS listener is made while the GPS is off
					if (gpslocationListener != null)
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 0, 0,
								gpslocationListener);
				}

				else {

					
					
					currentBestLocation = new android.location.Location(LocationManager.GPS_PROVIDER);

					String tempLat = getSharedPreferences("AppPrefs", MODE_PRIVATE).getString("LockedLatitude", "0");
					String tempLong = getSharedPreferences("AppPrefs", MODE_PRIVATE).getString("LockedLongitude", "0");
					
					currentBestLocation.setLatitude(Double.valueOf(tempLat));
					currentBestLocation.setLongitude(Double.valueOf(tempLong));
					currentBestLocation.setAccuracy(Float.valueOf("10"));

					Latitude = String.valueOf(currentBestLocation.getLatitude());

					Longitude = String.valueOf(currentBestLocation
							.getLongitude());

					if (Latitude.length() > 11)
						Latitude = Latitude.substring(0, 10);
					if (Longitude.length() > 11)
						Longitude = Longitude.substring(0, 10);

					Latitude += " Locked!";
					txtLatLabel.setText("Latitude: ");
					txtLongLabel.setText("  Longitude: ");

					txtLat.setText(Latitude);
					txtLong.setText(Longitude);

					if (checkTime()) {
						getWeatherConditions(
								String.valueOf(currentBestLocation
										.getLatitude()), String
										.valueOf(currentBestLocation
												.getLongitude()));

					}

				}

			} catch (Exception e) {
				Toast.makeText(
						getBaseContext(),
						"Your phone as lost the position lock. This is likely due to not using the app for too long or using many different apps during the lock's duration",
						Toast.LENGTH_SHORT).show();

				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putBoolean("IsLocked", false).commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedLatitude", "0").commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedLongitude", "0").commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("LockedTime", "0").commit();

				currentBestLocation = null;
				txtLatLabel.setText("GPS Status: ");
				txtLongLabel.setText(" ");

				txtLat.setText("Wait! Finding Position");
				txtLong.setText(" ");

				if (gpslocationListener != null)
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0, 0,
							gpslocationListener);

			}

		} else {

			currentBestLocation = null;

			txtLatLabel.setText("GPS Status: ");
			txtLongLabel.setText(" ");

			txtLat.setText("Wait! Finding Position");
			txtLong.setText(" ");
		}

	}

	@Override
	protected void onPause() {
		
		try{
		if (gpslocationListener != null) {
			locationManager.removeUpdates(gpslocationListener);
		}

		if (networklocationListener != null) {
			locationManager.removeUpdates(networklocationListener);
		}

		currentBestLocation = null;

		super.onPause();
		} catch(Exception e){
			//do nothing
		}
		
	}

	private void restoreSettings() {

		int setting = getSharedPreferences("AppPrefs", MODE_PRIVATE).getInt(
				"Setting", 1);

		if (setting == 1) {
			RadioButton rb = (RadioButton) findViewById(R.id.radio0);
			rb.performClick();
			rb.setChecked(true);
		} else if (setting == 2) {
			RadioButton rb = (RadioButton) findViewById(R.id.radio1);
			rb.performClick();
			rb.setChecked(true);
		} else {
			RadioButton rb = (RadioButton) findViewById(R.id.radio2);
			rb.performClick();
			rb.setChecked(true);
		}
	}

	/**
	 * Determines whether one Location reading is better than the current
	 * Location fix
	 * 
	 * @param location
	 *            The new Location that you want to evaluate
	 * @param currentBestLocation
	 *            The current Location fix, to which you want to compare the new
	 *            one
	 */
	protected boolean isBetterLocation(android.location.Location location,
			android.location.Location currentBestLocation) {
		boolean result;

		if (currentBestLocation == null) {
			// A new location is always better than no location
			result = true;
		} else {
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
			boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
			boolean isNewer = timeDelta > 0;

			// If it's been more than two minutes since the current location,
			// use the new location
			if (isSignificantlyNewer) {
				result = true;
				// If the new location is more than two minutes older, it must
				// be worse
			} else if (isSignificantlyOlder) {
				result = false;
			} else {
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
						.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = isSameProvider(
						location.getProvider(),
						currentBestLocation.getProvider());

				// Determine location quality using a combination of timeliness
				// and accuracy
				if (isMoreAccurate) {
					result = true;
				} else if (isNewer && !isLessAccurate) {
					result = true;
				} else if (isNewer && !isSignificantlyLessAccurate
						&& isFromSameProvider) {
					result = true;
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	/** Checks whether two providers are the same */
	private boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	private void initCatchFishButton() {
		Button catchFish = (Button) findViewById(R.id.button_catchfish);
		catchFish.setEnabled(false);

	}

	private void initSettingsButton() {
		Button catchFish = (Button) findViewById(R.id.button_settings);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(GoFishingMainActivity.this,
						GoFishingSettingsActivity.class));
			}
		});
	}

	private void initSpotsButton() {
		Button catchFish = (Button) findViewById(R.id.button_spots);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(GoFishingMainActivity.this,
						GoFishingDisplayLocationDataActivity.class));
			}
		});
	}

	private void initFindFishButton() {
		Button catchFish = (Button) findViewById(R.id.button_findfish);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(GoFishingMainActivity.this,
						GoFishingFindFishActivity.class));
			}
		});
	}

	private void initManageDataButton() {
		Button catchFish = (Button) findViewById(R.id.button_manageData);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startActivity(new Intent(GoFishingMainActivity.this,
						GoFishingManageDataActivity.class));
			}
		});
	}

	private void initCatchTargetFishButton() {
		Button catchTargetFish = (Button) findViewById(R.id.button_catchtargetfish);
		catchTargetFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				recordCatch();
			}
		});
	}

	private void initOtherTargetFishButton() {
		Button catchTargetFish = (Button) findViewById(R.id.button_catchotherfish);
		catchTargetFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				recordOtherFishCatch();
			}
		});
	}

	private void recordCatch() {
		float gpsAccuracy;
		boolean gpsHasAccuracy;
		if (currentBestLocation == null) {
			gpsAccuracy = 1000;
			gpsHasAccuracy = false;
		} else {
			gpsAccuracy = currentBestLocation.getAccuracy();
			gpsHasAccuracy = currentBestLocation.hasAccuracy();

			latToSave = String.valueOf(currentBestLocation.getLatitude());
			longToSave = String.valueOf(currentBestLocation.getLongitude());
		}

		if ((gpsHasAccuracy == false) || (gpsAccuracy > 16)) {
			AlertDialog notgps = new AlertDialog.Builder(this).create();
			notgps.setTitle("Can't Find Location!");
			notgps.setMessage("Position Accuracy = " + gpsAccuracy + "m.  Please wait while GPS position is acquired. "
					+ "Location information for this sighting will not be accurate.  Press OK to wait for position to be acquired.  "
					+ "This may take  up to a minute depending on your device's capability. Press Save w/o Location"
					+ " if you don't want to wait. You can manually enter coordinates at a later date using the 'Missing Data' option"
					+ " in Manage Data.");
			
			notgps.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			
			notgps.setButton(AlertDialog.BUTTON_NEGATIVE, "Save w/o Location",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							latToSave = "0";
							longToSave = "0";
							
							recordTheCatch();

						}
					});
			
			notgps.show();
			
		} else {

			recordTheCatch();

		}

	}

	private void recordTheCatch() {

		Time cdatetime = new Time();
		cdatetime.setToNow();

		long catchdatetime = cdatetime.toMillis(false);

		int ctemperature = -999;
		try {
			ctemperature = Integer.valueOf(currentPreferences.getString(
					"Temperature", "-999"));
		} catch (Exception e) {

		}

		Catch c = new Catch();

		c.setMoonPhase(getMoonPhase(cdatetime));
		c.setWindSpeed(currentPreferences.getString("WindSpeed", "No Data"));
		c.setWindDirection(currentPreferences
				.getString("WindDirection", "No Data"));
		c.setCloudCover(currentPreferences.getString("CloudCover", "No Data"));
		c.setPressure(currentPreferences.getString("Pressure", "0.00"));
		c.setTemperature(ctemperature);
		c.setCatchdate(String.valueOf(catchdatetime));

		TextView txtFish = (TextView) findViewById(R.id.txtCurrentFish);
		c.setSpecies((String) txtFish.getText());

		TextView txtMethod = (TextView) findViewById(R.id.txtCurrentMethod);
		c.setMethod((String) txtMethod.getText());

		TextView txtLure = (TextView) findViewById(R.id.txtCurrentLure);
		c.setLure((String) txtLure.getText());

		TextView txtBait = (TextView) findViewById(R.id.txtCurrentBait);
		c.setBait((String) txtBait.getText());

		TextView txtColor = (TextView) findViewById(R.id.txtPreferredColor);
		c.setColor((String) txtColor.getText());

		c.setLatitude(latToSave);
		c.setLongitude(longToSave);

		c.setWeatherConditions("None");

		DBAdapter db = new DBAdapter(this);
		db.open();

		Long success = db.insertCatch(c);
		db.close();

		if (success > 0) {
			final TextView txtSaved = (TextView) findViewById(R.id.txtSaved);
			txtSaved.setVisibility(View.VISIBLE);
			Animation fade1 = AnimationUtils.loadAnimation(this,
					R.anim.fade_out);
			fade1.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					txtSaved.setVisibility(View.INVISIBLE);
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});

			txtSaved.startAnimation(fade1);
		}

	}

	private void recordOtherFishCatch() {

		FragmentManager fm = getSupportFragmentManager();
		OtherFishDialog otherFishDialog = new OtherFishDialog();
		otherFishDialog.show(fm, "Other Fish");

	}

	private void recordOtherFish(String otherFish) {
		float gpsAccuracy;
		boolean gpsHasAccuracy;
		if (currentBestLocation == null) {
			gpsAccuracy = 1000;
			gpsHasAccuracy = false;
		} else {
			gpsAccuracy = currentBestLocation.getAccuracy();
			gpsHasAccuracy = currentBestLocation.hasAccuracy();

			latToSave = String.valueOf(currentBestLocation.getLatitude());
			longToSave = String.valueOf(currentBestLocation.getLongitude());
		}

		if ((gpsHasAccuracy == false) || (gpsAccuracy > 16)) {
			AlertDialog notgps = new AlertDialog.Builder(this).create();
			notgps.setTitle("Can't Find Location!");
			notgps.setMessage("Position Accuracy = " + gpsAccuracy + "m.  Please wait while GPS position is acquired. "
					+ "Location information for this sighting will not be accurate.  Press OK to wait for position to be acquired.  "
					+ "This may take  up to a minute depending on your device's capability. Press Save w/o Location"
					+ " if you don't want to wait. You can manually enter coordinates at a later date using the 'Missing Data' option"
					+ " in Manage Data.");
			notgps.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			
			notgps.setButton(AlertDialog.BUTTON_NEGATIVE, "Save w/o Location",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							latToSave = "0";
							longToSave = "0";
							
							recordTheOtherFish(otherFish);

						}
					});
			
			
			notgps.show();
		} else {

			recordTheOtherFish(otherFish);

		}

	}

	private void recordTheOtherFish(String otherFish) {

		Time cdatetime = new Time();
		cdatetime.setToNow();

		long catchdatetime = cdatetime.toMillis(false);

		int ctemperature = -999;
		try {
			ctemperature = Integer.valueOf(currentPreferences.getString(
					"Temperature", "-999"));
		} catch (Exception e) {

		}

		Catch c = new Catch();

		c.setMoonPhase(getMoonPhase(cdatetime));
		c.setWindSpeed(currentPreferences.getString("WindSpeed", "No Data"));
		c.setWindDirection(currentPreferences
				.getString("WindDirection", "No Data"));
		c.setCloudCover(currentPreferences.getString("CloudCover", "No Data"));
		c.setPressure(currentPreferences.getString("Pressure", "0.00"));
		c.setTemperature(ctemperature);
		c.setCatchdate(String.valueOf(catchdatetime));

		c.setSpecies(otherFish);

		TextView txtMethod = (TextView) findViewById(R.id.txtCurrentMethod);
		c.setMethod((String) txtMethod.getText());

		TextView txtLure = (TextView) findViewById(R.id.txtCurrentLure);
		c.setLure((String) txtLure.getText());

		TextView txtBait = (TextView) findViewById(R.id.txtCurrentBait);
		c.setBait((String) txtBait.getText());

		TextView txtColor = (TextView) findViewById(R.id.txtPreferredColor);
		c.setColor((String) txtColor.getText());

		c.setLatitude(latToSave);
		c.setLongitude(longToSave);

		c.setWeatherConditions("None");

		DBAdapter db = new DBAdapter(this);
		db.open();

		Long success = db.insertCatch(c);
		db.close();

		if (success > 0) {
			final TextView txtSaved = (TextView) findViewById(R.id.txtSaved);
			txtSaved.setVisibility(View.VISIBLE);
			Animation fade1 = AnimationUtils.loadAnimation(this,
					R.anim.fade_out);
			fade1.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					txtSaved.setVisibility(View.INVISIBLE);
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});

			txtSaved.startAnimation(fade1);
		}

	}

	private String getMoonPhase(Time t) {

		int newMonth = t.month + 1;
		int newDay = t.monthDay;
		int newYear = t.year;
		int newHour = t.hour;

		String phase = MoonPhase.moon_phase(newYear, newMonth, newDay, newHour);

		return phase;
	}

	private void getWeatherConditions(String lat, String lng) {
		if (IsCheckingWeather == false) {
			IsCheckingWeather = true;
			String coord = "lat=" + lat + "&lon=" + lng;
			JSONWeatherTask task = new JSONWeatherTask();
			task.execute(new String[] { coord });

		}
	}

	// checks at most about every 10 minutes
	// and only if the weather is older than 24 minutes
	private boolean checkTime() {
		Time currentTime = new Time();
		currentTime.setToNow();

		boolean needUpdate = false;

		long lastUpdateInMillis = currentPreferences.getLong("lastUpdate", 0);
		long lastCheckInMillis = currentPreferences.getLong(
				"lastWeatherCheck", 0);

		if (lastUpdateInMillis == 0) {
			needUpdate = true;
		} else {
			long checkTime = currentTime.toMillis(false);
			long diff = checkTime - lastCheckInMillis;

			if ((diff / (1000.0 * 60.0 * 60.0)) > 0.167) {

				diff = checkTime - lastUpdateInMillis;

				if ((diff / (1000.0 * 60.0 * 60.0)) > (24.0 / 60.0)) {
					needUpdate = true;
				}

			}

		}

		return needUpdate;
	}

	public boolean isOnline() {
		boolean isReachable = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			// means you have internet
			isReachable = true;
		}
		return isReachable;
	}

	private void getNOAAWeather(String coord) {

		IsCheckingWeather = true;

		Time t = new Time();
		t.setToNow();

		String[] ss = new String[] { "No Data", "No Data", "No Data", "No Data" };

		int cMonth = t.month + 1;
		int cDay = t.monthDay;
		int cHour = t.hour;
		int cMinute = t.minute;

		String sMonth;
		String sDay;
		String sHour;
		String sMinute;

		sMonth = (cMonth < 10 ? "0" + String.valueOf(cMonth) : String
				.valueOf(cMonth));
		sDay = (cDay < 10 ? "0" + String.valueOf(cDay) : String.valueOf(cDay));
		sHour = (cHour < 10 ? "0" + String.valueOf(cHour) : String
				.valueOf(cHour));
		sMinute = (cMinute < 10 ? "0" + String.valueOf(cMinute) : String
				.valueOf(cMinute));

		String requestedTime = String.valueOf(t.year) + "-" + sMonth + "-"
				+ sDay + "T" + sHour + ":" + sMinute + ":00";

		String url = currentPreferences.getString(NOAA_URL, WeatherAccess.DEFAULT_URL) + "?"
				+ coord
				+ "&product=time-series&begin="
				+ requestedTime
				+ "&end="
				+ requestedTime
				+ "&temp=temp&wspd=wspd&wdir=wdir&sky=sky&wx=wx";

		WeatherAccess weatherAccess = new WeatherAccess(this);
		weatherAccess.execute(new String[] { url });

	}

	@Override
	void updateConditions(String[] forecast) {
		Time currentTime = new Time();
	    currentTime.setToNow();
		
		if (forecast[0].equalsIgnoreCase("No Data") == false) {

			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putString("Temperature", forecast[0]).commit();
			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putString("WindDirection", forecast[1]).commit();
			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putString("WindSpeed", forecast[2]).commit();
			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putString("CloudCover", forecast[3]).commit();
			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putString("Pressure", "0.00").commit();
			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putLong("lastUpdate", currentTime.toMillis(false)).commit();

		} else {

			long lastUpdateInMillis = currentPreferences.getLong("lastUpdate",
					0);
			if (lastUpdateInMillis == 0) {
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("Temperature", forecast[0]).commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("WindDirection", forecast[1]).commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("WindSpeed", forecast[2]).commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("CloudCover", forecast[3]).commit();
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putString("Pressure", "0.00").commit();
			} else {
				long checkTime = currentTime.toMillis(false);
				long diff = checkTime - lastUpdateInMillis;
				// both services failed; stored conditions older than 4 hours
				// are cleared
				if ((diff / (1000.0 * 60.0 * 60.0)) > 4) {

					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("Temperature", "-99").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("WindDirection", "No Data").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("WindSpeed", "No Data").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("CloudCover", "No Data").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("Pressure", "0.00").commit();
				}
				
				
			}

		}

		IsCheckingWeather = false;
		initConditions();

	}

	private void initConditions() {
		TextView txtTemp = (TextView) findViewById(R.id.txtTemperature);
		TextView txtWSPD = (TextView) findViewById(R.id.txtWindSpeed);
		TextView txtWD = (TextView) findViewById(R.id.txtWindDirection);
		TextView txtCC = (TextView) findViewById(R.id.txtCloudCover);
		TextView txtPressure = (TextView) findViewById(R.id.txtPressure);

		TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
		TextView txtLong = (TextView) findViewById(R.id.txtLongitude);

		TextView txtLatLabel = (TextView) findViewById(R.id.txtLatitudeLabel);
		TextView txtLongLabel = (TextView) findViewById(R.id.txtLongitudeLabel);

		TextView txtMoonPhase = (TextView) findViewById(R.id.txtMoonPhase);

		long lastUpdateInMillis = currentPreferences.getLong("lastUpdate", 0);

		if (lastUpdateInMillis == 0) {
			txtTemp.setText("No Data");
			txtWD.setText("No Data");
			txtWSPD.setText("No Data");
			txtCC.setText("No Data");
			txtPressure.setText("0.00");
		} else {
			Time currentTime = new Time();
			currentTime.setToNow();

			long checkTime = currentTime.toMillis(false);
			long diff = checkTime - lastUpdateInMillis;

			// conditions older than 4 hours are not displayed
			if ((diff / (1000.0 * 60.0 * 60.0)) > 4) {

				txtTemp.setText("No Data");
				txtWD.setText("No Data");
				txtWSPD.setText("No Data");
				txtCC.setText("No Data");
				txtPressure.setText("0.00");
			} else {

				txtTemp.setText(currentPreferences.getString("Temperature",
						"No Data"));
				txtWD.setText(currentPreferences.getString("WindDirection",
						"No Data"));
				txtWSPD.setText(currentPreferences.getString("WindSpeed",
						"No Data"));
				txtCC.setText(currentPreferences
						.getString("CloudCover", "No Data"));
				txtPressure.setText(currentPreferences.getString("Pressure",
						"0.00"));
			}

		}

		if (currentBestLocation == null) {
			txtLatLabel.setText("GPS Status: ");
			txtLongLabel.setText(" ");

			txtLat.setText("Wait! Finding Position");
			txtLong.setText(" ");
		} else {
			txtLat.setText(Latitude);
			txtLong.setText(Longitude);
		}

		Time t = new Time();
		t.setToNow();

		int day = t.monthDay;
		int month = t.month + 1;
		int year = t.year;
		int hour = t.hour;

		String phase = MoonPhase.moon_phase(year, month, day, hour);

		getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
				.putString("MoonPhase", phase).commit();

		txtMoonPhase.setText(phase);

	}

	private class JSONWeatherTask extends AsyncTask<String, Void, Weather> {

		// The "lat=…&lon=…" query, which the NOAA service takes as well
		String coord;

		@Override
		protected Weather doInBackground(String... params) {
			Weather weather = new Weather();
			coord = params[0];

			Time currentTime = new Time();
			currentTime.setToNow();

			getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
					.putLong("lastWeatherCheck", currentTime.toMillis(false))
					.commit();

			try {
				String data = ((new WeatherHttpClient(currentPreferences.getString(WEATHER_URL, WeatherHttpClient.DEFAULT_URL)))
						.getWeatherData(params[0]));

				
				weather = JSONWeatherParser.getWeather(data); //may shoot out other exceptions not just JSON exception

			} catch (JSONException e) {
				// weather still reads as failed, so onPostExecute asks the second service, on the
				// main thread

			} catch (Exception e) {

			}
			return weather;
		}

		@Override
		protected void onPostExecute(Weather weather) {
			super.onPostExecute(weather);

			IsCheckingWeather = false;
			Time currentTime = new Time();
			currentTime.setToNow();
			// temperatures below -85 are treated as a failed read

			try {
				if (weather.temperature.getTemp() < -85) {
					long checkTime = currentTime.toMillis(false);

					long lastUpdateInMillis = currentPreferences.getLong(
							"lastUpdate", 0);
					long diff = checkTime - lastUpdateInMillis;
					// stored conditions older than 4 hours are cleared
					if ((diff / (1000.0 * 60.0 * 60.0)) > 4) {

						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("Temperature", "-99").commit();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("WindDirection", "No Data").commit();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("WindSpeed", "No Data").commit();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("CloudCover", "No Data").commit();
						getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
								.putString("Pressure", "0.00").commit();
					}

					Toast.makeText(getApplicationContext(),
							"Weather retrieval failed. " + "Possible connection issues. Trying second service",
							Toast.LENGTH_LONG).show();
							
					getNOAAWeather(coord);

				} else {
					getSharedPreferences("AppPrefs", MODE_PRIVATE)
							.edit()
							.putString("Temperature",
									String.valueOf(weather.temperature.getTemp()))
							.commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE)
							.edit()
							.putString("WindDirection",
									weather.wind.getWindDirection()).commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("WindSpeed", weather.wind.getWindSpeed())
							.commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE)
							.edit()
							.putString("CloudCover",
									weather.clouds.getCloudCover()).commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE)
							.edit()
							.putString("Pressure",
									weather.currentCondition
											.getBarometricPressure()).commit();

					getSharedPreferences("AppPrefs", MODE_PRIVATE)
							.edit()
							.putLong("lastUpdate",
									currentTime.toMillis(false)).commit();

				}
			} catch (Exception e) {

				long checkTime = currentTime.toMillis(false);
				long lastUpdateInMillis = currentPreferences.getLong("lastUpdate",
						0);
				long diff = checkTime - lastUpdateInMillis;
				// stored conditions older than 4 hours are cleared
				if ((diff / (1000.0 * 60.0 * 60.0)) > 4) {

					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("Temperature", "-99").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("WindDirection", "No Data").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("WindSpeed", "No Data").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("CloudCover", "No Data").commit();
					getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
							.putString("Pressure", "0.00").commit();
				}

			}

			initConditions();

		}

	}

	@Override
	public void onBackPressed() {

		moveTaskToBack(true);

	}

	private void initSettingOneButton() {
		RadioButton rb = (RadioButton) findViewById(R.id.radio0);
		rb.setOnClickListener(new RadioButton.OnClickListener() {

			public void onClick(View arg0) {
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putInt("Setting", 1).commit();

				TextView txtFish = (TextView) findViewById(R.id.txtCurrentFish);
				txtFish.setText(currentPreferences.getString("Fish",
						"No Target Fish"));

				TextView txtMethod = (TextView) findViewById(R.id.txtCurrentMethod);
				txtMethod.setText(currentPreferences.getString("Method",
						"No Method Selected"));

				TextView txtLure = (TextView) findViewById(R.id.txtCurrentLure);
				txtLure.setText(currentPreferences.getString("Lure",
						"No Lure Selected"));

				TextView txtBait = (TextView) findViewById(R.id.txtCurrentBait);
				txtBait.setText(currentPreferences.getString("Bait", "None"));

				TextView txtColor = (TextView) findViewById(R.id.txtPreferredColor);
				txtColor.setText(currentPreferences.getString("Color",
						"No Color Selected"));
			}

		});
	}

	private void initSettingTwoButton() {
		RadioButton rb = (RadioButton) findViewById(R.id.radio1);
		rb.setOnClickListener(new RadioButton.OnClickListener() {

			public void onClick(View arg0) {
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putInt("Setting", 2).commit();

				TextView txtFish = (TextView) findViewById(R.id.txtCurrentFish);
				txtFish.setText(currentPreferences.getString("Fish2",
						"No Target Fish"));

				TextView txtMethod = (TextView) findViewById(R.id.txtCurrentMethod);
				txtMethod.setText(currentPreferences.getString("Method2",
						"No Method Selected"));

				TextView txtLure = (TextView) findViewById(R.id.txtCurrentLure);
				txtLure.setText(currentPreferences.getString("Lure2",
						"No Lure Selected"));

				TextView txtBait = (TextView) findViewById(R.id.txtCurrentBait);
				txtBait.setText(currentPreferences.getString("Bait2", "None"));

				TextView txtColor = (TextView) findViewById(R.id.txtPreferredColor);
				txtColor.setText(currentPreferences.getString("Color2",
						"No Color Selected"));
			}

		});
	}

	private void initSettingThreeButton() {
		RadioButton rb = (RadioButton) findViewById(R.id.radio2);
		rb.setOnClickListener(new RadioButton.OnClickListener() {

			public void onClick(View arg0) {
				getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
						.putInt("Setting", 3).commit();

				TextView txtFish = (TextView) findViewById(R.id.txtCurrentFish);
				txtFish.setText(currentPreferences.getString("Fish3",
						"No Target Fish"));

				TextView txtMethod = (TextView) findViewById(R.id.txtCurrentMethod);
				txtMethod.setText(currentPreferences.getString("Method3",
						"No Method Selected"));

				TextView txtLure = (TextView) findViewById(R.id.txtCurrentLure);
				txtLure.setText(currentPreferences.getString("Lure3",
						"No Lure Selected"));

				TextView txtBait = (TextView) findViewById(R.id.txtCurrentBait);
				txtBait.setText(currentPreferences.getString("Bait3", "None"));

				TextView txtColor = (TextView) findViewById(R.id.txtPreferredColor);
				txtColor.setText(currentPreferences.getString("Color3",
						"No Color Selected"));
			}

		});
	}

	@Override
	public void didFinishNotesDialog(boolean success) {
		if (success) {
			final TextView txtSaved = (TextView) findViewById(R.id.txtSaved);
			txtSaved.setVisibility(View.VISIBLE);
			Animation fade1 = AnimationUtils.loadAnimation(this,
					R.anim.fade_out);
			fade1.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					txtSaved.setVisibility(View.INVISIBLE);
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});

			txtSaved.startAnimation(fade1);

		}

	}

	@Override
	public void didFinishOtherFishDialog(String selectedSpecies) {

		recordOtherFish(selectedSpecies);

	}

	// Listener that's called when we finish querying the items we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			// Are we an upgraded user? That is, do we own the upgrade IAP?
			Purchase upgradePurchase = inventory.getPurchase(SKU_UPGRADE);

			if (upgradePurchase != null) {
				saveUpgrade();
			} else {

				revokeUpgrade();

			}

			setWaitScreen(false);
			return;
		}
	};

	// Callback when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setWaitScreen(false);
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}

			if (purchase.getSku().equals(SKU_UPGRADE)) {
				// bought the premium upgrade!

				alert("Thank you for upgrading!");

				saveUpgrade();
				setWaitScreen(false);
			}

		}
	};

	void setWaitScreen(boolean set) {
		findViewById(R.id.relativeLayoutMain).setVisibility(
				set ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(
				set ? View.VISIBLE : View.GONE);
	}

	void complain(String message) {
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	public void upgradeApp() {
		// billing is not set up when the app started offline
		if (mHelper == null) {
			return;
		}

		setWaitScreen(true);

		StringBuffer buffer = new StringBuffer();
		String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
		SecureRandom random = new SecureRandom();

		for (int x = 0; x < 8; x++) {
			buffer.append(characters.charAt(random.nextInt(characters.length())));
		}

		String payload = buffer.toString();

		currentPreferences.edit().putString("validate", payload).commit();

		mHelper.launchPurchaseFlow(this, SKU_UPGRADE, PURCHASE_CODE,
				mPurchaseFinishedListener, payload);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Verifies the developer payload of a purchase.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		String aString = currentPreferences.getString("validate", "NEW");

		return payload.equals(aString);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;

	}

	private void saveUpgrade() {
		currentPreferences.edit()
				.putString("settingsInfo", "HYer^%sw11&gjhi").commit();

		Button catchTargetFish = (Button) findViewById(R.id.button_catchtargetfish);
		catchTargetFish.setEnabled(true);

		Button catchTargetFish1 = (Button) findViewById(R.id.button_catchotherfish);
		catchTargetFish1.setEnabled(true);

		disableAds();
	}

	private void revokeUpgrade() {
		currentPreferences.edit()
				.putString("settingsInfo", "uak82$amv").commit();

		enableAds();
	}

	private void initUpgradeButton() {
		Button btnUpgrade = (Button) findViewById(R.id.buttonUpgrade);
		btnUpgrade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				upgradeApp();
			}
		});
	}

	void disableAds() {
		AdView adview = (AdView) findViewById(R.id.adView);
		adview.setVisibility(View.GONE);

		Button btnUpgrade = (Button) findViewById(R.id.buttonUpgrade);
		btnUpgrade.setEnabled(false);
		btnUpgrade.setVisibility(Button.INVISIBLE);

	}

	void enableAds() {
		AdView adview = (AdView) findViewById(R.id.adView);
		adview.setVisibility(View.VISIBLE);
		AdRequest re = new AdRequest();
		adview.loadAd(re);

		Button btnUpgrade = (Button) findViewById(R.id.buttonUpgrade);
		btnUpgrade.setEnabled(true);
		btnUpgrade.setVisibility(Button.VISIBLE);

		initUpgradeButton();

	}

}
