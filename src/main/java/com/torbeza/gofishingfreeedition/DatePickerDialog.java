/*
 * Shows a date picker and a checkbox. Save turns the picked day, month and year into a Time,
 * passes it with the checkbox state to the host activity, then dismisses the dialog, while Cancel
 * only dismisses it. The listener is found by casting getActivity() at the moment Save is clicked.
 */
package com.torbeza.gofishingfreeedition;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;

/**
 * Picks one date and a don't-use-year flag, then hands them to the host activity, which must
 * implement SaveDateListener.
 */
public class DatePickerDialog extends DialogFragment {

    public interface SaveDateListener {
        void didFinishDatePickerDialog(Time selectedTime, boolean dontUseYear);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.dateselectone, container);

	    getDialog().setTitle("Select Date");

	    final DatePicker dp = (DatePicker)view.findViewById(R.id.manageDatePicker);
	    final CheckBox cb = (CheckBox)view.findViewById(R.id.checkBoxDontUseYear);

	    Button buttonSave = (Button)view.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
        	    public void onClick(View v) {
	            	// DatePicker months are zero-based like Time.month. The time of day is midnight.
	            	Time selectedTime = new Time();
	            	// This Time.set overload takes the day of month first, then the month, then
	            	// the year.
	            	selectedTime.set(dp.getDayOfMonth(), dp.getMonth(), dp.getYear());

	            	SaveDateListener activity = (SaveDateListener) getActivity();
	            	// The flag travels apart from the date: the Time keeps the picked year even
	            	// when the box is checked, and the host decides how to use it.
	            	activity.didFinishDatePickerDialog(selectedTime, cb.isChecked());
	            	getDialog().dismiss();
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
}
