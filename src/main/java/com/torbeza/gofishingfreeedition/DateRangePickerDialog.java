/*
 * Lets the user pick a from date, a to date and whether the year counts, then hands all three to
 * the host activity. The Save listener turns both pickers into android Time values and passes them
 * through saveItem, which calls DateRangeListener on getActivity() and dismisses the dialog.
 * Cancel dismisses without calling back. The host activity must implement DateRangeListener, or
 * the cast in saveItem throws ClassCastException.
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

public class DateRangePickerDialog extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
	    // Inflate the layout to use as dialog or embedded fragment
	    View view = inflater.inflate(R.layout.dateselecttwo, container);

	    getDialog().setTitle("Select Date");
	    
	    final DatePicker fromdp = (DatePicker)view.findViewById(R.id.fromDatePicker);
	    final DatePicker todp = (DatePicker)view.findViewById(R.id.toDatePicker);
	    
	    final CheckBox cb = (CheckBox)view.findViewById(R.id.checkBoxUseYear);
	    
	    Button buttonSave = (Button)view.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
        	    public void onClick(View v) {                    
	            	Time selectedFromTime = new Time();
	            	// DatePicker.getMonth is zero-based like Time.month, so the month passes
	            	// through unchanged. Time.set(day, month, year) sets only the date and leaves
	            	// hour, minute and second at zero.
	            	selectedFromTime.set(fromdp.getDayOfMonth(), fromdp.getMonth(), fromdp.getYear());
	            	
	            	Time selectedToTime = new Time();
	            	selectedToTime.set(todp.getDayOfMonth(), todp.getMonth(), todp.getYear());
	            	
	            	// The checkbox state is read once, at the moment Save is pressed, and passed
	            	// on as the third listener argument.
	            	boolean useYear = cb.isChecked();
            	    saveItem(selectedFromTime, selectedToTime, useYear);     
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
    
    public interface DateRangeListener {
        void didFinishDateRangePickerDialog(Time fromTime, Time toTime, boolean checked);
    }
    
    private void saveItem(Time fromTime, Time toTime, boolean useYear) {
		DateRangeListener activity = (DateRangeListener) getActivity();
		activity.didFinishDateRangePickerDialog(fromTime, toTime, useYear);
      
		// Close the dialog and return back to the parent activity
		getDialog().dismiss();
	}
    
}
