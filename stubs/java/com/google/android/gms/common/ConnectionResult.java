/*
 * Stand-in for Google Play services' ConnectionResult (Play services can't be had here): the
 * status code the map screen compares against.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
