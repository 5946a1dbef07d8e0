package com.torbeza.gofishingfreeedition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Joins several adapters into one list, each section under its own header row. Sections appear
 * in the order they were added; header rows cannot be clicked. The rows of a section are the
 * views its own adapter makes.
 */
public class SeparatedListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<String> headers = new ArrayList<String>();
	private final ArrayList<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(Context context) {
		this.context = context;
	}

	public void addSection(String header, Adapter adapter) {
		headers.add(header);
		sections.add(adapter);
		notifyDataSetChanged();
	}

	/**
	 * Returns {section, row within the section}, where row -1 is the section's header.
	 */
	private int[] locate(int position) {
		int section = 0;
		while (position > sections.get(section).getCount()) {
			position -= sections.get(section).getCount() + 1;
			section++;
		}
		return new int[] {section, position - 1};
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Adapter adapter : sections) {
			count += adapter.getCount() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] place = locate(position);
		return place[1] < 0 ? headers.get(place[0]) : sections.get(place[0]).getItem(place[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is the header; each section's own types follow.
		int count = 1;
		for (Adapter adapter : sections) {
			count += adapter.getViewTypeCount();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		int[] place = locate(position);
		if (place[1] < 0) {
			return 0;
		}
		int type = 1;
		for (int i = 0; i < place[0]; i++) {
			type += sections.get(i).getViewTypeCount();
		}
		return type + sections.get(place[0]).getItemViewType(place[1]);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return locate(position)[1] >= 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] place = locate(position);
		if (place[1] >= 0) {
			return sections.get(place[0]).getView(place[1], convertView, parent);
		}
		View header = convertView;
		if (header == null) {
			header = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
		}
		((TextView) header.findViewById(R.id.list_header_title)).setText(headers.get(place[0]));
		return header;
	}
}
