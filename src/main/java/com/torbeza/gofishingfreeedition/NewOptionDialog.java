package com.torbeza.gofishingfreeedition;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for one new option value. It reuses the enternotesdialog layout and hides the fields it
 * does not need.
 */
public class NewOptionDialog extends DialogFragment{
	DBAdapter db;
	Catch catchItem;
	
	/**
	 * The option goes into the arguments bundle so it is still there when the fragment is
	 * re-created.
	 */
	static NewOptionDialog newInstance(String option) {
		NewOptionDialog f = new NewOptionDialog();

		// Supply input choice as an argument.
		Bundle args = new Bundle();
		args.putString("option", option);
		f.setArguments(args);

		return f;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.enternotesdialog, container);
		
		// The option text is used for the prompt and title, and is handed back unchanged on save.
		final String option = getArguments().getString("option");
		
		// Init a few views we aren't using, hide them.
		TextView txtDate = (TextView)view.findViewById(R.id.txtdate);
		txtDate.setVisibility(View.GONE);
		
		TextView txtFish = (TextView)view.findViewById(R.id.txtDeer);
		txtFish.setText("Enter new "+option);
		
		TextView txtCaption = (TextView)view.findViewById(R.id.textView1111);
		txtCaption.setVisibility(View.GONE);
		
		//Empty the notes. 
		EditText notes = (EditText)view.findViewById(R.id.editNotes);
		notes.setText("");
		
		getDialog().setTitle("New "+option);

		Button saveButton = (Button) view.findViewById(R.id.buttonSave);

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				saveItem(view);
			}
		});

	
		Button cancelButton = (Button) view.findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
		
		return view;
	}
	

	/*
	 * Save the item once we are happy.
	 */

	private void saveItem(View view) {
	//	Save the comment 
		EditText notesText = (EditText) view.findViewById(R.id.editNotes);
		String newNotes = notesText.getText().toString();
		// Commas become " -", the same rule the update screen applies before storing.
		newNotes = newNotes.replaceAll(",", " -");
		
	// Get the caller and return the comments to them. 
		SaveOptionListener activity = (SaveOptionListener) getActivity();
		// The hosting activity must implement SaveOptionListener. If it does not, this cast throws
		// ClassCastException.
		activity.didFinishNewItemDialog(getArguments().getString("option"), newNotes);
		// Close the dialog and return back to the parent activity
		getDialog().dismiss();
	}

	public interface SaveOptionListener {
		void didFinishNewItemDialog(String option, String newComment);
	}
}
