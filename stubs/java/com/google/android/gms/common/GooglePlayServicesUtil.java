/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (Play services can't be had here). The
 * maps stand-in in this folder is always present, so services report themselves available.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** Services missing, needing an update or disabled (codes 1 to 3) can be fixed by the user. */
	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode >= 1 && errorCode <= 3;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setTitle("Google Play services")
				.setMessage("Google Play services are not available (error " + errorCode + ").")
				.setPositiveButton("OK", null)
				.create();
	}

	public static String getOpenSourceSoftwareLicenseInfo(Context context) {
		return "This build uses plain stand-ins for Google Play services, Google Maps, ads and "
				+ "in-app billing. They contain no third-party code, so no open source licenses apply.";
	}
}
