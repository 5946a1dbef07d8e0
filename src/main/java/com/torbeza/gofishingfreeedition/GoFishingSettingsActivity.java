/*
 * Edits up to three saved presets of fishing gear (target species, method, lure, bait and color)
 * and also shows stored weather and location conditions. onCreate gets the "AppPrefs" shared
 * preferences, shows or hides the ad view, checks the first preset's radio button, and fills five
 * spinners from database lists, restoring each spinner from the first preset's keys. Each spinner
 * listener writes the chosen entry at once, under the key family of whichever radio button is
 * checked: no suffix for the first preset, "2" for the second and "3" for the third. Clicking a
 * radio button reloads all five spinners from that preset's keys. The bottom buttons start other
 * activities, and onResume refreshes the conditions text.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/**
 * Latitude and Longitude, which initConditions displays, are not declared here, so they come from
 * GoFishingActivity.
 */
public class GoFishingSettingsActivity extends GoFishingActivity {
	
	/**
	 * Handle to the "AppPrefs" store that every spinner and radio handler reads and writes. It
	 * must be assigned in onCreate before any spinner init runs, because those inits dereference
	 * it.
	 */
	SharedPreferences currentPreferences;
	/**
	 * Menu.FIRST is 1, so this id is 2. It is the only item added to the menu and the only id that
	 * onOptionsItemSelected handles.
	 */
	private static final int HELP = Menu.FIRST + 1;

	
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        this.setContentView(R.layout.settings);
        
		// Create/Get reference to preferences file
		currentPreferences = getSharedPreferences("AppPrefs",Context.MODE_PRIVATE);
		
		// When the key is absent, the "no data" default cannot match the marker below, so a fresh
		// install takes the enableAds branch.
		String paid = currentPreferences.getString("settingsInfo", "no data");
		// Only an exact match with this fixed stored marker hides the ad view. Any other stored
		// value, including the default, shows the view and requests an ad.
		if(paid.equals("HYer^%sw11&gjhi")) {
			disableAds();
		}
		else {
			enableAds(); 
		}
        
        // Set radio button to selected
        RadioButton rb = (RadioButton) findViewById(R.id.radio0);
        // Preset one is checked before the spinners get listeners, so any selection they report
        // during setup is stored under the unsuffixed keys. Those are the same keys the spinner
        // inits restore from.
        rb.setChecked(true);
        
        // Initialize Buttons
        initConditions();
        initCatchFishButton();
        initSettingsButton();
        initFindFishButton();
        initManageDataButton();
        initSpotsButton();
        // Each spinner init opens and closes its own DBAdapter. They only need the preferences
        // handle and the layout, both set above, so their order among themselves does not matter.
        initFishSpinner();
        initMethodSpinner();
        initLureSpinner();
        initBaitSpinner();
        initColorSpinner();
		// Registered after the spinners have adapters, because the radio click handlers cast each
		// spinner's getAdapter() to ArrayAdapter<String>.
		initSettingOneButton();
		initSettingTwoButton();
		initSettingThreeButton();

    }
	
//  Fairly standard stuff for the (3 dot)options menu
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 0 and order 0. HELP is the id that onOptionsItemSelected switches on. Returning
		// true lets the menu be shown.
		menu.add(0,HELP,0,"Help");
		return true;
	}




	/**
	 * Returns true only after the help dialog is shown. Other item ids fall out of the switch and
	 * return false, as does any exception thrown while the dialog is built, because the catch
	 * swallows it.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
			case HELP:
				// AlertDialog permits setting the title, message and button after create() and
				// before show().
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Help");
				alertDialog.setMessage("1. This screen allows you to set your "+
										"current fishing method and target species. You can have up to three "+
										"preset settings. \n"+
										"2. Select the setting to modify"+
										"with the radio buttons at the bottom of the screen. "+
										" \n"+
										"3. Use 'dropdowns' select species, lure, etc.\n"+
										"4. If you are using a lure with no bait, be sure to scroll " +
										"to Bait 'dropdown' and select 'None'. If you are using bait "+
										"you should always at least pick 'Hook' as the lure.\n"+
										"5. Saving of your settings is automatic and will "+
										"persist through phone shutdown. You can change at any time.\n"+
										"6. Use the Manage Data button to add fish/lure/color/etc. options not currently included in lists.");

										// -1 is DialogInterface.BUTTON_POSITIVE. The listener is
										// empty because a dialog button already dismisses the
										// dialog after its click.
										alertDialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
											}
										});
										alertDialog.show();
										return true;
			}
		} catch(Exception e) {}
		return false;
	}
	
	// Override onResume
	public void onResume() {
		 super.onResume();
		 // Re-reads the stored conditions so values changed on another screen appear when the user
		 // comes back. The spinners are not reloaded here.
		 initConditions();

	}
	

    /**
     * Each click starts a new GoFishingMainActivity without finishing this one, so this screen
     * stays on the back stack.
     */
    private void initCatchFishButton() {
    	final Button catchFish = (Button) findViewById(R.id.button_catchfish);
    	catchFish.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			
    			Intent myIntent = new Intent(GoFishingSettingsActivity.this, GoFishingMainActivity.class);
    			startActivity(myIntent);
    		}
    	});
    	
    }
    
    /**
     * Disabled because it would open the screen already showing.
     */
    private void initSettingsButton() {
    	Button settings = (Button) findViewById(R.id.button_settings);
    	settings.setEnabled(false);
    }
    
    /**
     * Same pattern as the other navigation buttons; the local name is reused but this is the spots
     * button.
     */
    private void initSpotsButton() {
    	final Button catchFish = (Button) findViewById(R.id.button_spots);
    	catchFish.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			
    			Intent myIntent = new Intent(GoFishingSettingsActivity.this, GoFishingDisplayLocationDataActivity.class);
    			startActivity(myIntent);
    		}
    	});
    	
    }
    
    private void initFindFishButton() {
    	final Button catchFish = (Button) findViewById(R.id.button_findfish);
    	catchFish.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			
    			Intent myIntent = new Intent(GoFishingSettingsActivity.this, GoFishingFindFishActivity.class);
    			startActivity(myIntent);
    		}
    	});
    	
    }
    
    /**
     * Manage Data is where list entries are added. The spinners read the database only in
     * onCreate, so new entries appear the next time this activity is created.
     */
    private void initManageDataButton() {
    	final Button catchFish = (Button) findViewById(R.id.button_manageData);
    	catchFish.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			
    			Intent myIntent = new Intent(GoFishingSettingsActivity.this, GoFishingManageDataActivity.class);
    			startActivity(myIntent);
    		}
    	});
    	
    }
    
    
    /**
     * Species list. It is restored from preset one's "Fish" key and then kept in sync with the
     * checked preset through the listener.
     */
    private void initFishSpinner() {
    	Spinner spinner = (Spinner) findViewById(R.id.Spinner_TargetFish);
    	    	
    	
    	// Get the fish species from data base

    	DBAdapter db = new DBAdapter(GoFishingSettingsActivity.this);
    	db.open();
    	// The connection is closed right after the query. The adapter holds the returned list, so
    	// the spinner does not need an open database afterwards.
    	ArrayList<String> choiceData = db.getSpecies();
    	db.close();
    	
    	  	
    	// The same framework layout is used for the closed spinner and for its dropdown rows.
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
    	  this, android.R.layout.simple_spinner_dropdown_item, choiceData );
    	  spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	  spinner.setAdapter( spinnerArrayAdapter );

    	  // If preference already contains a selected entry display that
    	  // entry, otherwise set to the first entry
    	  if(currentPreferences.contains("Fish")) {
    		  ArrayAdapter<String> myAdap = (ArrayAdapter<String>)spinner.getAdapter();
    		  // getPosition finds the stored string by equality in the adapter's list. The "No
    		  // Selection" default is never used, because the contains check above guarantees the
    		  // key exists.
    		  int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Fish", "No Selection"));
    		  spinner.setSelection(spinnerPosition);
    	  }
    	  else {
    		  // No stored species means position 0, which the listener treats as "no choice".
    		  spinner.setSelection(0);
    	  }
    	  

    	// Attached after the initial selection is set. The restored position is still reported to
    	// this listener once the spinner lays out, and it rewrites the same value.
    	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		

    	    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
    	    	// Radio buttons are looked up on every callback so the write goes to whichever
    	    	// preset is checked at that moment, not the one checked at setup.
    	    	RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
    	        RadioButton rb2 = (RadioButton) findViewById(R.id.radio1);
    	        SharedPreferences.Editor editor = currentPreferences.edit();
    	    	// Position 0 means "no choice": the checked preset's key is removed instead of
    	    	// storing the first entry. A later restore then fails the contains check and falls
    	    	// back to position 0.
    	    	if(selectedItemPosition == 0) {
        			if(rb1.isChecked()) {
        				editor.remove("Fish");
        			}
        			else if(rb2.isChecked()) {
        				editor.remove("Fish2");
        			}
        			else {
        				editor.remove("Fish3");
        			}
    	    	}
    	    	else {
    	    		
    	    		// Example: with the second radio button checked and index 3 chosen, "Fish2"
    	    		// receives the string at index 3 of the species list.
    	    		if(rb1.isChecked())
    	    			editor.putString("Fish", (String)parent.getItemAtPosition(selectedItemPosition));
    	    		else if(rb2.isChecked())
    	    			editor.putString("Fish2", (String)parent.getItemAtPosition(selectedItemPosition));
    	    		else
    	    			editor.putString("Fish3", (String)parent.getItemAtPosition(selectedItemPosition));
    	    	}
				// commit writes synchronously, so every change persists immediately and there is
				// no separate save step.
				editor.commit();
    	        
    	    }


    	    // A selection can only move, never become empty, in a populated spinner, so nothing is
    	    // done here.
    	    public void onNothingSelected(AdapterView<?> parent) {}
    	  });
    	
    	

    }
    
    /**
     * Same pattern as the species spinner, with keys Method, Method2 and Method3 and the list from
     * getMethods.
     */
    private void initMethodSpinner() {
    	Spinner spinner = (Spinner) findViewById(R.id.Spinner_CurrentMethod);
    	    	
    	
    	// Get the fishing methods from data base

    	DBAdapter db = new DBAdapter(GoFishingSettingsActivity.this);
    	db.open();
    	ArrayList<String> choiceData = db.getMethods();
    	db.close();

      	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
    	  this, android.R.layout.simple_spinner_dropdown_item, choiceData );
    	  spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	  spinner.setAdapter( spinnerArrayAdapter );

    	// If preference already contains a selected entry display that
        // entry, otherwise set to the first entry
        if(currentPreferences.contains("Method")) {
      		ArrayAdapter<String> myAdap = (ArrayAdapter<String>)spinner.getAdapter();
      		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Method", "No Selection"));
      		spinner.setSelection(spinnerPosition);
      	}
      	else {
      		spinner.setSelection(0);
      	}

      	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 

  	    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
  	    			
  	    	    RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
  	    	    RadioButton rb2 = (RadioButton) findViewById(R.id.radio1);
  	    	    SharedPreferences.Editor editor = currentPreferences.edit();
  	    			// Position 0 clears the checked preset's method key rather than storing the
  	    			// first entry.
  	    			if(selectedItemPosition == 0) {
  	        			if(rb1.isChecked()) {
  	        				editor.remove("Method");
  	        			}
  	        			else if(rb2.isChecked()) {
  	        				editor.remove("Method2");
  	        			}
  	        			else {
  	        				editor.remove("Method3");
  	        			}
  	    	    	}
  	    	    	else {
  	    	    		
  	    	    		if(rb1.isChecked())
  	    	    			editor.putString("Method", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    		else if(rb2.isChecked())
  	    	    			editor.putString("Method2", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    		else 
  	    	    			editor.putString("Method3", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    	}
  	    			// Synchronous write; one commit per selection.
  	    			editor.commit();
  	    	
  	    	} 
  	    
  	    
  	    
  	    public void onNothingSelected(AdapterView<?> parent) {}
  	    });
      		
  	}

    /**
     * Lure spinner with keys Lure, Lure2 and Lure3. The help text tells bait users to pick "Hook"
     * here, which is just another list entry to this code.
     */
    private void initLureSpinner() {
    	Spinner spinner = (Spinner) findViewById(R.id.Spinner_Lure);
    	
    	// Get the lures from data base

    	DBAdapter db = new DBAdapter(GoFishingSettingsActivity.this);
    	db.open();
    	ArrayList<String> choiceData = db.getLures();
    	db.close();
  	  	
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
    	  this, android.R.layout.simple_spinner_dropdown_item, choiceData );
    	  spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	  spinner.setAdapter( spinnerArrayAdapter );

    	// If preference already contains a selected entry display that
        // entry, otherwise set to the first entry
        if(currentPreferences.contains("Lure")) {
      		ArrayAdapter<String> myAdap = (ArrayAdapter<String>)spinner.getAdapter();
      		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Lure", "No Selection"));
      		spinner.setSelection(spinnerPosition);
      	}
      	else {
      		spinner.setSelection(0);
      	}
    	
    	
    	  
      	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 

  	    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
  	    			
  	    			RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
  	    	        RadioButton rb2 = (RadioButton) findViewById(R.id.radio1);
  	    	        SharedPreferences.Editor editor = currentPreferences.edit();
  	    	    	// Position 0 removes the lure key of the checked preset.
  	    	    	if(selectedItemPosition == 0) {
  	        			if(rb1.isChecked()) {
  	        				editor.remove("Lure");
  	        			}
  	        			else if(rb2.isChecked()) {
  	        				editor.remove("Lure2");
  	        			}
  	        			else {
  	        				editor.remove("Lure3");
  	        			}
  	    	    	}
  	    	    	else {
  	    	    		
  	    	    		if(rb1.isChecked())
  	    	    			editor.putString("Lure", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    		else if(rb2.isChecked())
  	    	    			editor.putString("Lure2", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    		else
  	    	    			editor.putString("Lure3", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    	}
  	    			editor.commit();
  	    	    	
  	    	
  	    	    	
  	    	} 
  	    
  	    
  	    public void onNothingSelected(AdapterView<?> parent) {}
  	    });
      	
    }
	
	 /**
	  * Bait spinner with keys Bait, Bait2 and Bait3. The help text's "None" bait is an ordinary
	  * list entry here; only position 0 removes the key.
	  */
	 private void initBaitSpinner() {
    	
    	Spinner spinner = (Spinner) findViewById(R.id.Spinner_Bait);
    	
    	// Get the baits from data base

    	DBAdapter db = new DBAdapter(GoFishingSettingsActivity.this);
    	db.open();
    	ArrayList<String> choiceData = db.getBaits();
    	db.close();
  	  	
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
    	  this, android.R.layout.simple_spinner_dropdown_item, choiceData );
    	  spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	  spinner.setAdapter( spinnerArrayAdapter );

    	// If preference already contains a selected entry display that
        // entry, otherwise set to the first entry
        if(currentPreferences.contains("Bait")) {
      		ArrayAdapter<String> myAdap = (ArrayAdapter<String>)spinner.getAdapter();
      		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Bait", "No Selection"));
      		spinner.setSelection(spinnerPosition);
      	}
      	else {
      		spinner.setSelection(0);
      	}
      	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 

	    	public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
	    			
		    			RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
		    	        RadioButton rb2 = (RadioButton) findViewById(R.id.radio1);
		    	        SharedPreferences.Editor editor = currentPreferences.edit();
		    	    	// Same preset rule as the other spinners: the checked radio button picks
		    	    	// the key suffix, and position 0 deletes it.
		    	    	if(selectedItemPosition == 0) {
		        			if(rb1.isChecked()) {
		        				editor.remove("Bait");
		        			}
		        			else if(rb2.isChecked()) {
		        				editor.remove("Bait2");
		        			}
		        			else {
		        				editor.remove("Bait3");
		        			}
		    	    	}
		    	    	else {
		    	    		
		    	    		if(rb1.isChecked())
		    	    			editor.putString("Bait", (String)parent.getItemAtPosition(selectedItemPosition));
		    	    		else if(rb2.isChecked())
		    	    			editor.putString("Bait2", (String)parent.getItemAtPosition(selectedItemPosition));
		    	    		else
		    	    			editor.putString("Bait3", (String)parent.getItemAtPosition(selectedItemPosition));
		    	    	}
		    			editor.commit();
	    	    	} 
	    	    
	    	    
	    	    public void onNothingSelected(AdapterView<?> parent) {}
	    	    });
    }

    
    /**
     * Color spinner with keys Color, Color2 and Color3, filled from getColors.
     */
    private void initColorSpinner() {
    	Spinner spinner = (Spinner) findViewById(R.id.Spinner_Color);
    	
    	// Get the colors from data base

    	DBAdapter db = new DBAdapter(GoFishingSettingsActivity.this);
    	db.open();
    	ArrayList<String> choiceData = db.getColors();
    	db.close();
  	  	
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
    	  this, android.R.layout.simple_spinner_dropdown_item, choiceData );
    	  spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	  spinner.setAdapter( spinnerArrayAdapter );

    	// If preference already contains a selected entry display that
        // entry, otherwise set to the first entry
        if(currentPreferences.contains("Color")) {
      		ArrayAdapter<String> myAdap = (ArrayAdapter<String>)spinner.getAdapter();
      		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Color", "No Selection"));
      		spinner.setSelection(spinnerPosition);
      	}
      	else {
      		spinner.setSelection(0);
      	}
      	  
      	
      	
      	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 

  	    public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
  	    			
  	    			RadioButton rb1 = (RadioButton) findViewById(R.id.radio0);
  	    	        RadioButton rb2 = (RadioButton) findViewById(R.id.radio1);
  	    	        SharedPreferences.Editor editor = currentPreferences.edit();
  	    	    	// Position 0 deletes the checked preset's color key; any other position stores
  	    	    	// the item's string.
  	    	    	if(selectedItemPosition == 0) {
  	        			if(rb1.isChecked()) {
  	        				editor.remove("Color");
  	        			}
  	        			else if(rb2.isChecked()) {
  	        				editor.remove("Color2");
  	        			}
  	        			else {
  	        				editor.remove("Color3");
  	        			}
  	    	    	}
  	    	    	else {
  	    	    		
  	    	    		if(rb1.isChecked())
  	    	    			editor.putString("Color", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    		else if(rb2.isChecked())
  	    	    			editor.putString("Color2", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    		else
  	    	    			editor.putString("Color3", (String)parent.getItemAtPosition(selectedItemPosition));
  	    	    	}
  	    			editor.commit();
  	    	    	
  	    	    	
  	    	    	
  	    	} 
  	    
  	    
  	    public void onNothingSelected(AdapterView<?> parent) {}
  	    });
      	
    }
	
	// Selecting a preset setting loads its saved values into the spinners
	private void initSettingOneButton() {
    	RadioButton rb = (RadioButton) findViewById(R.id.radio0);
    	
    	rb.setOnClickListener(new View.OnClickListener() { 
    		
    		public void onClick(View arg0) {
    			
    			Spinner fishSpinner = (Spinner) findViewById(R.id.Spinner_TargetFish);
    			Spinner methodSpinner = (Spinner) findViewById(R.id.Spinner_CurrentMethod);
    			Spinner lureSpinner = (Spinner) findViewById(R.id.Spinner_Lure);
    			Spinner colorSpinner = (Spinner) findViewById(R.id.Spinner_Color);
    			Spinner baitSpinner = (Spinner) findViewById(R.id.Spinner_Bait);
    			
    			// If preference already contains a selected entry display that
                // entry, otherwise set to the first entry
                if(currentPreferences.contains("Fish")) {
              		// The annotation only silences the unchecked cast from the spinner's raw
              		// adapter type.
              		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)fishSpinner.getAdapter();
              		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Fish", "No Selection"));
              		fishSpinner.setSelection(spinnerPosition);
              	}
              	else {
              		// Missing key: show position 0, the "no choice" entry.
              		fishSpinner.setSelection(0);
              	}
				// Each of the five fields is restored independently, so a preset can hold some
				// fields and not others.
				if(currentPreferences.contains("Method")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)methodSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Method", "No Selection"));
          		methodSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		methodSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Lure")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)lureSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Lure", "No Selection"));
          		lureSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		lureSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Color")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)colorSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Color", "No Selection"));
          		colorSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		colorSpinner.setSelection(0);
          	}
				// Bait is restored last, but the order does not matter because each field has its
				// own key.
				if(currentPreferences.contains("Bait")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)baitSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Bait", "No Selection"));
          		baitSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		baitSpinner.setSelection(0);
          	}
    		}
    	});
    	
	}
	
	
	/**
	 * Preset two uses the "2"-suffixed keys. Its radio button is what the spinner listeners test
	 * second when choosing a key.
	 */
	private void initSettingTwoButton() {
    	RadioButton rb = (RadioButton) findViewById(R.id.radio1);
    	
    	rb.setOnClickListener(new View.OnClickListener() { 
    		
    		public void onClick(View arg0) {
    			
    			Spinner fishSpinner = (Spinner) findViewById(R.id.Spinner_TargetFish);
    			Spinner methodSpinner = (Spinner) findViewById(R.id.Spinner_CurrentMethod);
    			Spinner lureSpinner = (Spinner) findViewById(R.id.Spinner_Lure);
    			Spinner colorSpinner = (Spinner) findViewById(R.id.Spinner_Color);
    			Spinner baitSpinner = (Spinner) findViewById(R.id.Spinner_Bait);
    			
    			// If preference already contains a selected entry display that
                // entry, otherwise set to the first entry
                if(currentPreferences.contains("Fish2")) {
              		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)fishSpinner.getAdapter();
              		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Fish2", "No Selection"));
              		fishSpinner.setSelection(spinnerPosition);
              	}
              	else {
              		fishSpinner.setSelection(0);
              	}
				if(currentPreferences.contains("Method2")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)methodSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Method2", "No Selection"));
          		methodSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		methodSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Lure2")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)lureSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Lure2", "No Selection"));
          		lureSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		lureSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Color2")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)colorSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Color2", "No Selection"));
          		colorSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		colorSpinner.setSelection(0);
          	}
				// A preset saved with bait removed shows position 0 here.
				if(currentPreferences.contains("Bait2")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)baitSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Bait2", "No Selection"));
          		baitSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		baitSpinner.setSelection(0);
          	}
    		}
    	});
    	
	}
	
	/**
	 * Preset three uses the "3"-suffixed keys. The spinner listeners reach those keys through
	 * their final else branch, when neither of the other two radio buttons is checked.
	 */
	private void initSettingThreeButton() {
    	RadioButton rb = (RadioButton) findViewById(R.id.radio2);
    	
    	rb.setOnClickListener(new View.OnClickListener() { 
    		
    		public void onClick(View arg0) {
    			
    			Spinner fishSpinner = (Spinner) findViewById(R.id.Spinner_TargetFish);
    			Spinner methodSpinner = (Spinner) findViewById(R.id.Spinner_CurrentMethod);
    			Spinner lureSpinner = (Spinner) findViewById(R.id.Spinner_Lure);
    			Spinner colorSpinner = (Spinner) findViewById(R.id.Spinner_Color);
    			Spinner baitSpinner = (Spinner) findViewById(R.id.Spinner_Bait);
    			
    			// If preference already contains a selected entry display that
                // entry, otherwise set to the first entry
                if(currentPreferences.contains("Fish3")) {
              		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)fishSpinner.getAdapter();
              		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Fish3", "No Selection"));
              		fishSpinner.setSelection(spinnerPosition);
              	}
              	else {
              		fishSpinner.setSelection(0);
              	}
				if(currentPreferences.contains("Method3")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)methodSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Method3", "No Selection"));
          		methodSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		methodSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Lure3")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)lureSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Lure3", "No Selection"));
          		lureSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		lureSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Color3")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)colorSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Color3", "No Selection"));
          		colorSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		colorSpinner.setSelection(0);
          	}
				if(currentPreferences.contains("Bait3")) {
          		@SuppressWarnings("unchecked") ArrayAdapter<String> myAdap = (ArrayAdapter<String>)baitSpinner.getAdapter();
          		int spinnerPosition = myAdap.getPosition(currentPreferences.getString("Bait3", "No Selection"));
          		baitSpinner.setSelection(spinnerPosition);
          	}
          	else {
          		baitSpinner.setSelection(0);
          	}
    		}
    	});
    	
	}
	
	
	
	/**
	 * Public and called from both onCreate and onResume. It shows six stored condition strings and
	 * the two coordinate fields. Nothing here writes preferences.
	 */
	public void initConditions() {
		
		// Reused for each value in turn.
		String sp; // Preference value to display
		
		TextView txtTemp = (TextView) findViewById(R.id.txtTemperature);
		TextView txtWSPD = (TextView) findViewById(R.id.txtWindSpeed);
		TextView txtWD  = (TextView) findViewById(R.id.txtWindDirection);
		TextView txtCC = (TextView) findViewById(R.id.txtCloudCover);
		TextView txtPressure = (TextView) findViewById(R.id.txtPressure);
		TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
		TextView txtLong = (TextView) findViewById(R.id.txtLongitude);
		TextView txtMoonPhase = (TextView) findViewById(R.id.txtMoonPhase);		

		// This local shadows the field but names the same "AppPrefs" store, so both see the same
		// data.
		SharedPreferences currentPreferences = getSharedPreferences("AppPrefs",Context.MODE_PRIVATE);


		// Every missing value shows a placeholder instead of leaving the view empty.
		sp = currentPreferences.getString("Temperature", "No Data");
		txtTemp.setText(sp);
		sp = currentPreferences.getString("WindDirection", "No Data");
		txtWD.setText(sp);
		sp = currentPreferences.getString("WindSpeed", "No Data");
		txtWSPD.setText(sp);
		sp = currentPreferences.getString("CloudCover", "No Data");
		txtCC.setText(sp);
		// Pressure defaults to "0.00" rather than "No Data", so an unset pressure reads as a
		// number.
		sp = currentPreferences.getString("Pressure", "0.00");
		txtPressure.setText(sp);
		sp = currentPreferences.getString("MoonPhase", "No Data");
		txtMoonPhase.setText(sp);
		// Coordinates come from the inherited fields, not from the preferences read above.
		txtLat.setText(Latitude);
		txtLong.setText(Longitude);

	} // end init conditions
	
	// Used to disable ads for paid users
	void disableAds()
	{
    		// GONE removes the ad view from the layout so it takes no space, and no ad request is
    		// made on this path.
    		AdView adView = (AdView)this.findViewById(R.id.adView);
    		adView.setVisibility(View.GONE);
	}
	
	// Used to enable ads for free users
	void enableAds()
	{
    		// Called from onCreate on every creation when the marker does not match.
    		AdView adView;
    		adView = (AdView)this.findViewById(R.id.adView);
    		adView.setVisibility(View.VISIBLE);
    		// A new request is built and loaded each time, so every creation of this screen asks
    		// for a fresh ad.
    		AdRequest adRequest = new AdRequest();
    		adView.loadAd(adRequest);
	}
	
	
}
