/*
 * Fills snippet_layout with a marker's title and snippet each time the map asks for an info
 * window's contents.
 */
package com.torbeza.gofishingfreeedition;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window for map markers: the default frame around the marker's title and its multi-line
 * snippet.
 */
public class SnippetAdapter implements GoogleMap.InfoWindowAdapter {

	private final LayoutInflater inflater;

	public SnippetAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null here makes the map keep its default window frame and ask getInfoContents
		// for the inside.
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// A new view is inflated on each call, without a parent.
		View contents = inflater.inflate(R.layout.snippet_layout, null);
		((TextView) contents.findViewById(R.id.title)).setText(marker.getTitle());
		((TextView) contents.findViewById(R.id.snippet)).setText(marker.getSnippet());
		return contents;
	}
}
