/*
 * Stand-in for Google Maps' GoogleMap (Google Maps can't be had here). It draws no tiles: its
 * view lists the map type, the my-location state, the camera bounds and one line per marker
 * (title and position). Touching a marker's line opens its info window below the list, made by
 * the InfoWindowAdapter as on a real map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private LatLngBounds camera;
	private InfoWindowAdapter infoWindowAdapter;
	private TextView state;
	private LinearLayout markerList;
	private FrameLayout infoWindow;

	View createView(Context context) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		state = new TextView(context);
		markerList = new LinearLayout(context);
		markerList.setOrientation(LinearLayout.VERTICAL);
		infoWindow = new FrameLayout(context);
		view.addView(state);
		view.addView(markerList);
		view.addView(infoWindow);
		for (Marker marker : markers) {
			showMarker(marker);
		}
		showState();
		return view;
	}

	public void setMapType(int type) {
		mapType = type;
		showState();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		showMarker(marker);
		return marker;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void animateCamera(CameraUpdate update) {
		// The camera takes the bounds at once, with no animation as in Google Maps, and it keeps
		// them only to print them.
		camera = update.bounds;
		showState();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		showState();
	}

	/** The device's last GPS fix while the my-location layer is on, else null. */
	public Location getMyLocation() {
		if (!myLocationEnabled || state == null) {
			return null;
		}
		LocationManager manager = (LocationManager) state.getContext().getSystemService(Context.LOCATION_SERVICE);
		return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	private void showState() {
		if (state != null) {
			// Any type but satellite reads as Normal here, whereas Google Maps also draws terrain,
			// hybrid and empty map types.
			state.setText((mapType == MAP_TYPE_SATELLITE ? "Satellite" : "Normal") + " map, my location "
					+ (myLocationEnabled ? "on" : "off")
					+ (camera == null ? "" : ", showing " + camera.southwest + " to " + camera.northeast));
		}
	}

	private void showMarker(final Marker marker) {
		if (markerList == null) {
			return;
		}
		TextView line = new TextView(markerList.getContext());
		LatLng position = marker.getPosition();
		line.setText(marker.getTitle() + " at " + position);
		line.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showInfoWindow(marker);
			}
		});
		markerList.addView(line);
	}

	private void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (window == null) {
			TextView plain = new TextView(infoWindow.getContext());
			plain.setText(marker.getTitle() + "\n" + marker.getSnippet());
			window = plain;
		}
		infoWindow.removeAllViews();
		infoWindow.addView(window);
	}
}
