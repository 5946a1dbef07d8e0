package com.torbeza.gofishingfreeedition;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

/**
 * Picks the species of a catch that is not the target fish. The host activity must implement
 * OtherFishListener, or the cast in saveSpecies throws ClassCastException.
 */
public class OtherFishDialog extends DialogFragment {

    public interface OtherFishListener {
        void didFinishOtherFishDialog(String selectedSpecies);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
	    final View view = inflater.inflate(R.layout.otherfishdialog, container);

	    // The list starts with "-select species-" and "No Fish", then the stored species.
	    DBAdapter db = new DBAdapter(getActivity());
	    db.open();
	    final Spinner spinner = (Spinner) view.findViewById(R.id.Spinner_OtherFish);
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
	    		android.R.layout.simple_spinner_dropdown_item, db.getSpecies());
	    db.close();
	    spinner.setAdapter(adapter);

	    getDialog().setTitle("Catch Other Fish");

	    Button buttonSave = (Button)view.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
        	    public void onClick(View v) {
            	    // Position 0 is the "-select species-" prompt: no species was chosen.
            	    if (spinner.getSelectedItemPosition() > 0) {
            	        saveSpecies((String) spinner.getSelectedItem());
            	    }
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

    private void saveSpecies(String species) {
		OtherFishListener activity = (OtherFishListener) getActivity();
		activity.didFinishOtherFishDialog(species);
		getDialog().dismiss();
    }
}
