/*
 * Shows an information dialog before the current location is used. Pressing OK closes it, and if
 * the checkbox is ticked at that moment, it first stores false under "Display" in the "AppPrefs"
 * preferences.
 */
package com.torbeza.gofishingfreeedition;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

public class UseCurrentDialog extends DialogFragment {

	/** Displays message before using current location
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.usecurrentdialog, container);
		getDialog().setTitle("Information!");
		Button saveButton = (Button) view.findViewById(R.id.buttonOk);
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checkbox is read when OK is pressed, so only its final state counts.
				CheckBox lockCheck = (CheckBox) view.findViewById(R.id.showusecheckBox);
				if(lockCheck.isChecked()){
					SharedPreferences prefs = getActivity().getSharedPreferences("AppPrefs", 0);
	            	SharedPreferences.Editor edit = prefs.edit();
	            	edit.putBoolean("Display", false);
	            	// commit writes the preference synchronously, so it is saved before the dialog
	            	// is dismissed.
	            	edit.commit();
	            	
				}
				getDialog().dismiss();
			}
		});
		return view;
	}
}
