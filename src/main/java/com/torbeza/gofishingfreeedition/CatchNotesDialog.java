/*
 * Shows a dialog for editing the notes of the most recently stored catch. onCreateView reads that
 * catch from DBAdapter.getLastFish into the field c and fills the date, species and notes views.
 * Save writes the edited text back under the same id through insertNotes, reports the result to
 * the host activity and dismisses the dialog, while Cancel only dismisses it. The host activity
 * must implement CatchNotesListener, since saveNote casts getActivity() to it.
 */
package com.torbeza.gofishingfreeedition;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CatchNotesDialog extends DialogFragment {
	Catch c;
	
    public interface CatchNotesListener {
        void didFinishNotesDialog(boolean result);
    }
	// Database
    DBAdapter db;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
	    // Inflate the layout to use as dialog or embedded fragment
	    final View view = inflater.inflate(R.layout.enternotesdialog, container);

	    // Open database
	    db = new DBAdapter(getActivity());
        db.open();
        // c must be set here before either button can run, because saveNote takes the id from it.
        c = db.getLastFish();
        // The database is closed right after the read and reopened in saveNote, so no connection
        // stays open while the dialog is shown.
        db.close();

	    TextView tvd = (TextView)view.findViewById(R.id.txtdate);
	    tvd.setText(c.getCatchDateString());
	    
	    TextView tvnl = (TextView)view.findViewById(R.id.textView1111);
	    tvnl.setText("Notes for This Catch:");
	    
	    TextView tvdo = (TextView)view.findViewById(R.id.txtDeer);
	    tvdo.setText(c.getSpecies());
	    
	    
	    EditText et = (EditText) view.findViewById(R.id.editNotes);
	    et.setText(c.getNotes());

	    getDialog().setTitle("Add Catch Note");
	    

	    
	    Button buttonSave = (Button)view.findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
        	    public void onClick(View v) {                    
            	    saveNote(view);     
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
    
    private void saveNote(View view){
		boolean result = false;
    	EditText et = (EditText) view.findViewById(R.id.editNotes);
    	String newNotes = et.getText().toString();
		// Every comma becomes " -" before the text is stored, so "big, fat" is saved as "big -
		// fat".
		newNotes = newNotes.replaceAll(",", " -");
    	
        // Open database
        db.open();
        result = db.insertNotes(c.getID(), newNotes);
        db.close();
        
		CatchNotesListener activity = (CatchNotesListener) getActivity();
		activity.didFinishNotesDialog(result);
		// Close the dialog and return back to the parent activity
		getDialog().dismiss();
    	
    	
    }
}
