/*
 * Builds the conditions form from a layout, fills five spinners through initSpinner, and on Save
 * gathers the typed temperature and each spinner's current text into a map keyed by condition.
 * saveConditions then hands that map to the host activity and closes the dialog, while Cancel
 * closes it without calling the host. Nothing is kept between showings, so each opening starts
 * again from the resource arrays.
 */
package com.torbeza.gofishingfreeedition;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Picks the weather conditions for the Select Conditions report. Every list starts with "No
 * Preference", which leaves that condition out. The host activity must implement
 * ConditionsListener, or the cast in saveConditions throws ClassCastException.
 */
public class ConditionsDialog extends DialogFragment {

    /**
     * Receives cloudcover, windspeed, winddirection, weather and moon on every save, each the text
     * its spinner shows, plus temperature only when a whole number was typed.
     */
    public interface ConditionsListener {
        void didFinishConditionsDialog(HashMap<String, String> conditionsMap);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
	    final View view = inflater.inflate(R.layout.conditionselect, container);

	    // getDialog() is non-null only when the fragment is shown as a dialog, which the title and
	    // both buttons rely on.
	    getDialog().setTitle("Select Conditions");

	    final EditText temperature = (EditText) view.findViewById(R.id.editTemperature);
	    final Spinner cloudCover = initSpinner(view, R.id.Spinner_CloudCover, R.array.cloudcover);
	    final Spinner windDirection = initSpinner(view, R.id.Spinner_WindDirection, R.array.winddirections);
	    final Spinner windSpeed = initSpinner(view, R.id.Spinner_WindSpeed, R.array.windspeeds);
	    final Spinner moonPhase = initSpinner(view, R.id.Spinner_MoonPhase, R.array.moonphase);
	    final Spinner weather = initSpinner(view, R.id.Spinner_WeatherConditions, R.array.weatherconditions);

	    Button buttonSave = (Button)view.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
        	    public void onClick(View v) {
            	    HashMap<String, String> conditionsMap = new HashMap<String, String>();
            	    // The temperature is handed on only when a whole number was typed.
            	    String typed = temperature.getText().toString().trim();
            	    // Optional minus then digits: "72" and "-5" pass, while "", "+5" or "7.5"
            	    // leave the temperature key out of the map. Trimming first lets " 72 " pass as
            	    // "72".
            	    if (typed.matches("-?\\d+")) {
            	        conditionsMap.put("temperature", typed);
            	    }
            	    conditionsMap.put("cloudcover", (String) cloudCover.getSelectedItem());
            	    conditionsMap.put("windspeed", (String) windSpeed.getSelectedItem());
            	    conditionsMap.put("winddirection", (String) windDirection.getSelectedItem());
            	    conditionsMap.put("weather", (String) weather.getSelectedItem());
            	    conditionsMap.put("moon", (String) moonPhase.getSelectedItem());
            	    saveConditions(conditionsMap);
            }
        });

	    Button buttonCancel = (Button)view.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
	          @Override
		          public void onClick(View v) {
	        	        getDialog().dismiss();
	        	}
	    });

	    return view;
	}

    /**
     * Puts "No Preference" at position 0 ahead of the resource array's entries, so an array of
     * four gives five choices and the spinner starts on "No Preference".
     */
    private Spinner initSpinner(View view, int spinnerId, int valuesId) {
    	ArrayList<String> values = new ArrayList<String>();
    	values.add("No Preference");
    	values.addAll(Arrays.asList(getResources().getStringArray(valuesId)));
    	Spinner spinner = (Spinner) view.findViewById(spinnerId);
    	spinner.setAdapter(new ArrayAdapter<String>(getActivity(),
    			android.R.layout.simple_spinner_dropdown_item, values));
    	return spinner;
    }

    /**
     * The listener runs before dismiss, so the host gets the map while the dialog is still up.
     */
    private void saveConditions(HashMap<String, String> conditionsMap) {
		ConditionsListener activity = (ConditionsListener) getActivity();
		activity.didFinishConditionsDialog(conditionsMap);
		getDialog().dismiss();
    }
}
