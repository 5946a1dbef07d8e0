/*
 * Shows one editable option list (fish species, methods, lures, baits or colors), chosen by the
 * "theAction" intent extra, and lets the user add a typed entry or delete the entry picked in the
 * spinner. It also fills the conditions panel, the ad banner and the navigation buttons. onCreate
 * must read theAction before initSelectionSpinner runs, because the spinner's contents come from
 * it, and so does the selectedDatabase string that saveData and deleteData branch on. Each add or
 * delete opens a DBAdapter, calls the matching table method and closes it. On success it reloads
 * the spinner and fades a status label out.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

/*
 * Lets the user add and delete the options that fill the spinners.
 */
public class GoFishingUpDateChoiceDataActivity extends GoFishingActivity {

	/**
	 * The theAction extra, compared without case; updateFish, updateMethod, updateLure, updateBait
	 * or updateColor selects which list this screen edits.
	 */
	String theData = null;
	/**
	 * Table key (fish, methods, lures, baits or colors) derived from theData in onCreate; saveData
	 * and deleteData branch on it, and it stays null if theData matched none of the five.
	 */
	String selectedDatabase = null;
	/**
	 * Spinner entry that the delete button removes; set to the first entry whenever the spinner is
	 * filled, then updated by the selection listener.
	 */
	String itemToDelete = null;
	/**
	 * Menu item id used both when adding the Help item and when matching it in
	 * onOptionsItemSelected.
	 */
	private final static int HELP =2;
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatechoice);
		
		// Mode 0 opens the private AppPrefs file, the same store initConditions reads the weather
		// values from.
		SharedPreferences settings = getSharedPreferences("AppPrefs", 0);
		
		String settingsInfo = settings.getString("settingsInfo", "no data");
		if(settingsInfo.equals("HYer^%sw11&gjhi")){ 
			// Ad-free setting stored - hide the ads.
			 disableAds();
		}else{
			enableAds();
		}
		
		// getExtras returns null when the launching intent carried no extras, so theData then
		// keeps its null default.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {	
			theData = extras.getString("theAction");
		}

		// initSelectionSpinner needs theData already set, because it picks the list to load from
		// it.
		initConditions();
		initCatchFishButton();
		initSettingsButton();
		initFindFishButton();
		initSpotsButton();
		initManageDataButton();
		initSelectionSpinner();
		initSavedButton();
		initCancelButton();
		

		TextView txtID = (TextView) findViewById(R.id.addType);
		TextView txtdID = (TextView) findViewById(R.id.deleteType);

		// Labels and selectedDatabase follow theData; for example updateLure shows "Add a Lure:"
		// and makes saveData call addLure.
		if (theData.equalsIgnoreCase("updateFish")) {
			txtID.setText("Add a Fish Species:");
			txtdID.setText("Delete a Fish Species:");
			selectedDatabase = "fish";
		}else if (theData.equalsIgnoreCase("updateMethod")) {
			txtID.setText("Add a Fishing Method:");
			txtdID.setText("Delete a Fishing Method:");
			selectedDatabase = "methods";
		}else if(theData.equalsIgnoreCase("updateLure")){
			txtID.setText("Add a Lure:");
			txtdID.setText("Delete a Lure:");
			selectedDatabase = "lures";
		}else if(theData.equalsIgnoreCase("updateBait")){
			txtID.setText("Add a Bait:");
			txtdID.setText("Delete a Bait:");
			selectedDatabase = "baits";
		}else if(theData.equalsIgnoreCase("updateColor")){
			txtID.setText("Add a Color:");
			txtdID.setText("Delete a Color:");
			selectedDatabase = "colors";
		}

		// Both status labels start hidden and only appear briefly after a successful add or
		// delete.
		TextView txtSaved = (TextView) this.findViewById(R.id.txtUpdateSaved);
		txtSaved.setVisibility(View.INVISIBLE);

		TextView txtDeleted = (TextView) this.findViewById(R.id.txtUpdateDeleted);
		txtDeleted.setVisibility(View.INVISIBLE);

		Button saved = (Button) findViewById(R.id.button_saveChoice);
		saved.setFocusable(true);
		saved.requestFocus();
	}
	
	  @Override 
	    public boolean onCreateOptionsMenu(Menu menu) 
	    { 
		// Group 0, order 0; the id HELP is what onOptionsItemSelected switches on.
		menu.add(0, HELP, 0, "Help");
	      return true; 
	    } 

	     //Handle Menu Item Selections
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	try{ 
	            // Only HELP is handled; any other id, and any exception thrown while building the
	            // dialog, ends in return false so the system handles the item.
	            switch (item.getItemId())
	        {
	            case HELP:
		        	AlertDialog alertDialog;
	        		alertDialog = new AlertDialog.Builder(this).create();
	        		alertDialog.setTitle("Help");		        		
	        		alertDialog.setMessage("1. Use this screen select edit settings.\n2. Enter a new setting and press add OR\n3. Select a setting from the list and press delete.");
	        		// The OK button does nothing more; an AlertDialog closes itself when one of
	        		// its buttons is pressed.
	        		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
	        		      public void onClick(DialogInterface dialog, int which) {
	        		        return;
	        		    } });
	        		alertDialog.show();  

	        		return true;
	            
	        }
	    	}catch (Exception e) {
			}
	        return false;
	    }
	    

	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so values that other screens wrote to AppPrefs are
		// shown; on first start it runs twice, once from onCreate.
		initConditions();
	}

	private void initCatchFishButton() {
		Button catchFish = (Button) this.findViewById(R.id.button_catchfish);
		// Each navigation button starts a new activity without finishing this one, so Back returns
		// here.
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateChoiceDataActivity.this, GoFishingMainActivity.class));
			}
		});

	}

	private void initSettingsButton() {
		Button catchFish = (Button) this.findViewById(R.id.button_settings);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateChoiceDataActivity.this, GoFishingSettingsActivity.class));
			}
		});
	}

	private void initSpotsButton() {
		Button catchFish = (Button) this.findViewById(R.id.button_spots);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateChoiceDataActivity.this, GoFishingDisplayLocationDataActivity.class));
			}
		});
	}

	private void initFindFishButton() {
		Button catchFish = (Button) this.findViewById(R.id.button_findfish);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateChoiceDataActivity.this, GoFishingFindFishActivity.class));
			}
		});
	}

	private void initManageDataButton() {
		Button catchFish = (Button) this.findViewById(R.id.button_manageData);
		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateChoiceDataActivity.this, GoFishingManageDataActivity.class));
			}
		});
	}

	/*
	 * Init the Preferences Selection Spinner.
	 */
	private void initSelectionSpinner() {
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_Choice2);
		DBAdapter db = new DBAdapter(this);
		ArrayList<String> choiceData = null;

		// Only the branch matching theData opens the database, and it closes it again before the
		// adapter is built.
		if (theData.equalsIgnoreCase("updateFish")) {
			db.open();
			choiceData = db.getSpecies();
			db.close();
		} else if (theData.equalsIgnoreCase("updateMethod")) {
			db.open();
			choiceData = db.getMethods();
			db.close();
		} else if(theData.equalsIgnoreCase("updateLure")) {
			db.open();
			choiceData = db.getLures();
			db.close();
		} else if(theData.equalsIgnoreCase("updateBait")) {
			db.open();
			choiceData = db.getBaits();
			db.close();
		} else if(theData.equalsIgnoreCase("updateColor")) {
			db.open();
			choiceData = db.getColors();
			db.close();
		}

		// The adapter shows the list in the order DBAdapter returned it.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,choiceData);


		spinner.setAdapter(spinnerArrayAdapter);
		spinner.setSelection(0);
		// itemToDelete is read from position 0 straight away instead of waiting for the listener,
		// so Delete has a value as soon as the list is loaded, including after each reload.
		itemToDelete = (String) spinner.getItemAtPosition(0);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View itemSelected, int selectedItemPosition, long selectedId) {
				// Tracks every user choice, so deleteData removes whichever entry is showing.
				itemToDelete = (String) adapterView.getItemAtPosition(selectedItemPosition);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	private void initSavedButton() {
		// The save button only adds entries; deletion goes through the button wired in
		// initCancelButton.
		Button saved = (Button) findViewById(R.id.button_saveChoice);
		saved.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				saveData();
			}
		});


	}

	private void initCancelButton() {
		// Wires button_deleteChoice, the delete button, to deleteData.
		Button saved = (Button) findViewById(R.id.button_deleteChoice);
		saved.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				deleteData();
			}
		});


	}

	private void saveData() {
		EditText editChoice = (EditText) this.findViewById(R.id.editTextNewChoice);

		/*
		 * Commas are replaced before the item is stored.
		 */

		String item = editChoice.getText().toString();
		// Every comma becomes " -", for example "bass, striped" is stored as "bass - striped".
		item = item.replaceAll(",", " -");

		DBAdapter db = new DBAdapter(this);

		/*
		 * A positive value in success means the add worked.
		 */
		long success = 0;

		// Empty text is passed to the add call as well; when selectedDatabase matches no branch,
		// success stays 0 and nothing on screen changes.
		if (selectedDatabase.equalsIgnoreCase("fish")) {
			db.open();
			success = db.addSpecies(item);
			db.close();
		} else if (selectedDatabase.equalsIgnoreCase("methods")) {
			db.open();
			success = db.addMethod(item);
			db.close();
		} else if(selectedDatabase.equalsIgnoreCase("lures")){
			db.open();
			success = db.addLure(item);
			db.close();
		} else if(selectedDatabase.equalsIgnoreCase("baits")){
			db.open();
			success = db.addBait(item);
			db.close();
		} else if(selectedDatabase.equalsIgnoreCase("colors")){
			db.open();
			success = db.addColor(item);
			db.close();
		} 

		/*
		 * If the add worked. 
		 */

		if (success > 0) {
			final TextView txtSaved = (TextView) this.findViewById(R.id.txtUpdateSaved);
			txtSaved.setVisibility(View.VISIBLE);
			// Clearing the field and reloading the spinner make the new entry selectable for
			// deletion straight away.
			editChoice.setText("");
			initSelectionSpinner();

			// The animation only changes how the label is drawn, so the listener sets it INVISIBLE
			// at the end; without that it would show again once the fade finished.
			Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			fade1.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					txtSaved.setVisibility(View.INVISIBLE);
				}

				public void onAnimationRepeat(Animation animation) {}

				public void onAnimationStart(Animation animation) {}
			});

			txtSaved.startAnimation(fade1);
		}
	}

	/*
	 * This removes the selected option from the list.
	 */

	private void deleteData() {
		DBAdapter db = new DBAdapter(this);

		/*
		 * Boolean depending on whether we were able to remove the selected value.
		 */
		boolean success = false;

		// Removes whatever entry the spinner last reported; success stays false, and the screen is
		// left unchanged, if no branch matches or the delete call returns false.
		if (selectedDatabase.equalsIgnoreCase("fish")) {
			db.open();
			success = db.deleteSpecies(itemToDelete);
			db.close();
		}else if (selectedDatabase.equalsIgnoreCase("methods")) {
			db.open();
			success = db.deleteMethod(itemToDelete);
			db.close();
		} else if(selectedDatabase.equalsIgnoreCase("lures")){
			db.open();
			success = db.deleteLure(itemToDelete);
			db.close();
		} else if(selectedDatabase.equalsIgnoreCase("baits")){
			db.open();
			success = db.deleteBait(itemToDelete);
			db.close();
		}  else if(selectedDatabase.equalsIgnoreCase("colors")){
			db.open();
			success = db.deleteColor(itemToDelete);
			db.close();
		} 
		if (success) {
			final TextView txtDeleted = (TextView) this.findViewById(R.id.txtUpdateDeleted);
			txtDeleted.setVisibility(View.VISIBLE);
			// Cleared here, then set again by initSelectionSpinner to the first entry of the
			// reloaded list.
			itemToDelete = null;
			initSelectionSpinner();

			Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			fade1.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					txtDeleted.setVisibility(View.INVISIBLE);
				}

				public void onAnimationRepeat(Animation animation) {}

				public void onAnimationStart(Animation animation) {}
			});

			txtDeleted.startAnimation(fade1);
		}
	}

	/**
	 * Copies the cached weather and moon values from AppPrefs into the conditions panel, showing
	 * "No Data" (or "0.00" for pressure) for any key never stored; latitude and longitude come
	 * from the Latitude and Longitude fields inherited from GoFishingActivity.
	 */
	public void initConditions() {
		TextView txtTemp = (TextView) findViewById(R.id.txtTemperature);
		TextView txtWSPD = (TextView) findViewById(R.id.txtWindSpeed);
		TextView txtWD = (TextView) findViewById(R.id.txtWindDirection);
		TextView txtCC = (TextView) findViewById(R.id.txtCloudCover);
		TextView txtPressure = (TextView) findViewById(R.id.txtPressure);
		TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
		TextView txtLong = (TextView) findViewById(R.id.txtLongitude);
		TextView txtMoonPhase = (TextView) findViewById(R.id.txtMoonPhase);

		SharedPreferences currentPreferences = getSharedPreferences("AppPrefs", 0);

		txtTemp.setText(currentPreferences.getString("Temperature", "No Data"));
		txtWD.setText(currentPreferences.getString("WindDirection", "No Data"));
		txtWSPD.setText(currentPreferences.getString("WindSpeed", "No Data"));
		txtCC.setText(currentPreferences.getString("CloudCover", "No Data"));
		txtPressure.setText(currentPreferences.getString("Pressure", "0.00"));
		txtMoonPhase.setText(currentPreferences.getString("MoonPhase", "No Data"));
		txtLat.setText(Latitude);
		txtLong.setText(Longitude);
	}
	
	void disableAds(){
		AdView adview = (AdView)findViewById(R.id.adView);
		// GONE removes the banner from the layout so it takes no space.
		adview.setVisibility(View.GONE);
	}

	void enableAds(){
		AdView adview = (AdView)findViewById(R.id.adView);
		adview.setVisibility(View.VISIBLE);

		// A default request with no extra options; loadAd then fills the banner that was just made
		// visible.
		AdRequest re = new AdRequest();

		adview.loadAd(re);
	}

}
