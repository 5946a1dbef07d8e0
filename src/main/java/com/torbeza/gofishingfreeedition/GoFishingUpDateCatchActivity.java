/*
 * Lets the user edit or delete one stored fishing catch. onCreate builds a Catch from the string
 * array passed in the launching Intent. It fills every spinner, text box and the date and time
 * pickers from that catch, then wires listeners that copy each user change into updatedData. Save
 * rebuilds the catch time from the pickers, writes updatedData through storeCatch, fades out a
 * "Saved!" label and then opens the manage-data screen; Delete removes the row by the ID shown on
 * screen and does the same with "Deleted!". The init helpers must run after setContentView and
 * after fishData is set, because each one reads fishData or attaches listeners that write the
 * shared updatedData.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

/**
 * formLayout and storeCatch are package-private and non-final, so a subclass can change the layout
 * and the database write while keeping the rest of this load, edit and save flow.
 */
public class GoFishingUpDateCatchActivity extends GoFishingActivity {
	
	/**
	 * Menu.FIRST is 1, so the Help item gets ID 2; onOptionsItemSelected matches on this same
	 * constant.
	 */
	private static final int HELP		= Menu.FIRST + 1;
	/**
	 * Opened in onCreate and read there only for the ad check; initConditions opens its own local
	 * handle to the same "AppPrefs" store.
	 */
	SharedPreferences currentPreferences;


    /**
     * Raw fields of the catch from the "theAction" extra; stays null when the Intent carries no
     * extras.
     */
    String[] theData	= null;
    /**
     * The catch as loaded; the spinners, text fields and pickers take their starting values from
     * it.
     */
    Catch fishData = null;
    /**
     * Set to the same object as fishData, not a copy, so every setter the listeners call on it
     * also changes fishData; saveData writes this object.
     */
    Catch updatedData = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
      // setContentView has to come before any findViewById below, and it takes its layout ID from
      // formLayout so a subclass can swap it.
      super.onCreate(savedInstanceState);
      setContentView(formLayout());
    
      
	    // USe the data
	    Bundle extras = getIntent().getExtras();
	    
	    // check for a record
	     if (extras != null) {
	    	 // The Catch constructor builds the record from this array, and every later field read
	    	 // goes through that Catch.
	    	 theData = extras.getStringArray("theAction");
	    	 fishData = new Catch(theData);
	    	 updatedData = fishData;
	     }   
	    
        currentPreferences = this.getSharedPreferences("AppPrefs", 0);   
        // The "no data" default is used when the key is absent; it cannot equal the fixed string,
        // so a fresh install takes the enableAds branch.
        String serialID = currentPreferences.getString("settingsInfo","no data");
        if (serialID.equals("HYer^%sw11&gjhi")) {	
      	 // stored unlock value matches, so disable ads
			disableAds();
        } 
        else 
        {
          // otherwise show ads
			enableAds();
      }
		//------------------------------------------------------------------------
		// INITIALIZE SCREEN
		//------------------------------------------------------------------------	    
      
	    // Get conditions
	    initConditions();

	    // Button action edit panels
        initCatchFishButton();
        initSettingsButton();
        initFindFishButton();
        initManageDataButton();
        initSpotsButton();
        
	    // initialize spinner data
        initFishSpinner();
        // Each spinner init loads its option list, selects the value stored in fishData and
        // attaches a listener that writes into updatedData, so both fields must already be set
        // here.
        initMethodSpinner();
        initlureSpinner();
        initbaitSpinner();
        initColorSpinner();
        initCloudCoverSpinner();
        initWindDirectionSpinner();
        initWindSpeedSpinner();
        initWeatherConditionsSpinner();
        // Registers the picker listeners before onCreate moves the pickers to the catch's own date
        // and time further down, and starts the moon label from the stored phase.
        initDateChangedAction();
        
	    // Initialize text editor change event handlers
        initTextChangedEvents();

	    // Initialize button processing
        initSavedButton();
        initCancelButton();
        initDeleteCatchButton();
        initHelpConditionsButton();
               
	    // Set up the input forms with the retrieved data
	    EditText editNotes = (EditText) this.findViewById(R.id.updateNotes);
	    // These setText calls run after initTextChangedEvents, so the watchers fire on them and
	    // copy the loaded values straight back into updatedData.
	    editNotes.setText(fishData.getNotes());
	    
	    // set location data
	    EditText editLat = (EditText) this.findViewById(R.id.editTextLatitude);
	    editLat.setText(fishData.getLatitude());

	    // set Location data
	    EditText editLong = (EditText) this.findViewById(R.id.editTextLongitude);
	    editLong.setText(fishData.getLongitude());
	    
	    // Set temperature
	    EditText editTemp = (EditText) this.findViewById(R.id.editTemp);
	    // Temperature and pressure are turned into text with String.valueOf before display; the
	    // temperature watcher parses the text back with Integer.valueOf.
	    editTemp.setText(String.valueOf(fishData.getTemperature()));
	    
	    // Set editable pressure
        EditText editPressure = (EditText) this.findViewById(R.id.editPressure);
	    editPressure.setText(String.valueOf(fishData.getPressure()));
	    
	    // Set catch ID
	    TextView txtID = (TextView) this.findViewById(R.id.txtUpdateCatchID);
	    // This label is where deleteCatch later reads the record ID from, so its text must stay
	    // the numeric ID.
	    txtID.setText(String.valueOf(fishData.getID()));
	    
	    // hide saved token
	    TextView txtSaved = (TextView) this.findViewById(R.id.txtUpdateSaved);
	    // Kept hidden until a save or delete succeeds and the confirmation text is shown.
	    txtSaved.setVisibility(TextView.INVISIBLE);
	    
	    // set the date and time control
	    Time t=new Time();
	 	try {
				DatePicker dp = (DatePicker) this.findViewById(R.id.update_datePicker);
				TimePicker tp = (TimePicker) this.findViewById(R.id.update_timePicker);
				
				// Catchdate holds milliseconds since the epoch as text, and Time.set(long) splits
				// it into local date fields. If parsing throws, the catch block prints the trace
				// and the pickers keep today's date from initDateChangedAction.
				t.set(Long.valueOf(fishData.getCatchdate()));
				 // Time.month and the DatePicker month both count January as 0, so the month
				 // passes through unchanged.
				 dp.updateDate(t.year, t.month, t.monthDay);
				 tp.setCurrentHour(t.hour);
				 tp.setCurrentMinute(t.minute);
				 
        } catch (Exception e) {
          e.printStackTrace();
        };			
	 	
        // set the screen focus to the main button panel
        
        Button focusButton = (Button) this.findViewById(R.id.button_deleteCatch);
        // Puts initial focus on the delete button rather than on whichever view the layout would
        // focus first.
        focusButton.setFocusable(true);
        focusButton.requestFocus();
				  	        
    }  
    
	/**
	 * The layout of this form. The add-catch screen shows the same form as newcatch.
	 */
	int formLayout() {
		return R.layout.updatecatch;
	}

	/**
	 * Writes the edited catch. The add-catch screen inserts it instead.
	 */
	boolean storeCatch(DBAdapter db, Catch c) {
		// saveData shows the confirmation and leaves the screen only when this returns true; on
		// false nothing on screen changes.
		return db.updateCatch(c);
	}

	// Menu capouts for help
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The only menu entry, added with group 0 and order 0.
		menu.add(0, HELP, 0, "Help");
							
		return true;
	}		
	
	// Menu Options selector action
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
	        // Only HELP is handled; any other ID falls through to return false so the system can
	        // handle it.
	        switch (item.getItemId()) {
	        	case HELP:
					// show alert dialog
					AlertDialog alertDialog = new AlertDialog.Builder(GoFishingUpDateCatchActivity.this).create();
					alertDialog.setTitle("Help");
					alertDialog.setMessage("1. Use this screen edit/delete a catch.\n\n  CAUTION: A DELETED CATCH CANNOT BE RECOVERED!.\n");
					// The OK listener is empty because pressing an AlertDialog button already
					// dismisses the dialog.
					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int which) {
					   }
					});
					alertDialog.show();	  
	    			
	    			return true;
	        }
		}catch(Exception e){};
		
		   return false;
	}   	
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, including the first one right after onCreate, so the condition
		// labels show values another screen wrote to AppPrefs while this one was in the
		// background.
		initConditions();
	}

    // -----------------------------------------------------------------------------------
    // INITIALIZE THE CATCH FISH BUTTON
    // -----------------------------------------------------------------------------------
    
    private void initCatchFishButton() {
        // None of the navigation buttons calls finish(), so this screen stays on the back stack
        // under the one it starts.
        Button catchFish = (Button)findViewById(R.id.button_catchfish);
        catchFish.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View v) {    				      
        				Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingMainActivity.class);
        				startActivity(intent);   				
        			}});    
    }        
    
    // -----------------------------------------------------------------------------------
    // INITIALIZE THE SETTINGS BUTTON
    // -----------------------------------------------------------------------------------
    
    private void initSettingsButton() {
        // Same pattern as the catch-fish button, opening the settings screen.
        Button catchFish = (Button)findViewById(R.id.button_settings);
        catchFish.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View v) {    				      
        				Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingSettingsActivity.class);
        				startActivity(intent);   				
        			}});    
    }
    
    // -----------------------------------------------------------------------------------
    // INITIALIZE THE SPOTS BUTTON
    // -----------------------------------------------------------------------------------
    
    private void initSpotsButton() {
        // Same pattern, opening the location data screen.
        Button catchFish = (Button)findViewById(R.id.button_spots);
        catchFish.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View v) {    				      
        				Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingDisplayLocationDataActivity.class);
        				startActivity(intent);   				
        			}});    
    }    
    
    // -----------------------------------------------------------------------------------
    // INITIALIZE THE FIND BUTTON
    // -----------------------------------------------------------------------------------
    
    private void initFindFishButton() {
        // Same pattern, opening the find-fish screen.
        Button catchFish = (Button)findViewById(R.id.button_findfish);
        catchFish.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View v) {    				      
        				Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingFindFishActivity.class);
        				startActivity(intent);   				
        			}});    
    }    
    
    // -----------------------------------------------------------------------------------
    // INITIALIZE THE MANAGE DATA BUTTON
    // -----------------------------------------------------------------------------------
    
    private void initManageDataButton() {
        // Same pattern, opening the manage-data screen; the Cancel button goes to the same place.
        Button catchFish = (Button)findViewById(R.id.button_manageData);
        catchFish.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View v) {    				      
        				Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingManageDataActivity.class);
        				startActivity(intent);   				
        			}});    
    }    
  

    // ========================================================================================
    // SPINNER EVENT HANDLERS
    // ========================================================================================   
	private void initFishSpinner() 
	{
		// initialize the spinner
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_TargetFish);
		
		// load the data into the spinner
        DBAdapter db = new DBAdapter(this);
        // The adapter is opened and closed around the single read; the returned list stays in
        // memory in the ArrayAdapter.
        db.open();
        ArrayList<String> choiceData = db.getSpecies();
        db.close();
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,choiceData);
			spinner.setAdapter(spinnerArrayAdapter);
    	
    	// scroll down to item
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
			 
		// getPosition matches the stored species by equals against the loaded names; a species not
		// in the list gives -1.
		int spinnerPosition = myAdap.getPosition(fishData.getSpecies());	
		spinner.setSelection(spinnerPosition);    	
			 
		// set the event handler
		spinner.setOnItemSelectedListener(
		 
		 new AdapterView.OnItemSelectedListener() {
		     @Override
		     public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                //record the selected item in the definition object.
                updatedData.setSpecies((String) parent.getItemAtPosition(selectedItemPosition));
		     }
		 
		     @Override
		     public void onNothingSelected(AdapterView<?> parent) {
		      
		     }
		          }	);
	}
	   
	/**
	 * Same pattern as the species spinner, using the method list and setMethod.
	 */
	private void initMethodSpinner() 
	{
		// initialize the spinner
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_CurrentMethod);
		
		// load the data into the spinner
        DBAdapter db = new DBAdapter(this);
        db.open();
        ArrayList<String> choiceData = db.getMethods();
        db.close();
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,choiceData);
			spinner.setAdapter(spinnerArrayAdapter);
    	
		// scroll down to item
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
			 
		int spinnerPosition = myAdap.getPosition(fishData.getMethod());	
		spinner.setSelection(spinnerPosition);    	
				
		// set the event handler
		spinner.setOnItemSelectedListener(
		 
		 new AdapterView.OnItemSelectedListener() {
		     @Override
		     public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                //record the selected item in the definition object.
                updatedData.setMethod((String) parent.getItemAtPosition(selectedItemPosition));
		     }
		 
		     @Override
		     public void onNothingSelected(AdapterView<?> parent) {
		      
		     }
		          }	);
	}
	
	/**
	 * Same pattern, using the lure list and setLure.
	 */
	private void initlureSpinner() 
	{
		// initialize the spinner
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_Lure);
		
		// load the data into the spinner
        DBAdapter db = new DBAdapter(this);
        db.open();
        ArrayList<String> choiceData = db.getLures();
        db.close();
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,choiceData);
			spinner.setAdapter(spinnerArrayAdapter);
    	
		// scroll down to item
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
			 
		int spinnerPosition = myAdap.getPosition(fishData.getLure());
		spinner.setSelection(spinnerPosition);    	
		
		// set the event handler
		spinner.setOnItemSelectedListener(
		 
		 new AdapterView.OnItemSelectedListener() {
		     @Override
		     public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                //record the selected item in the definition object.
                updatedData.setLure((String) parent.getItemAtPosition(selectedItemPosition));
		     }
		 
		     @Override
		     public void onNothingSelected(AdapterView<?> parent) {
		      
		     }
		          }	);		
	}

	/**
	 * Same pattern, using the color list and setColor.
	 */
	private void initColorSpinner() 
	{
		// initialize the spinner
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_Color);
		
		// load the data into the spinner
        DBAdapter db = new DBAdapter(this);
        db.open();
        ArrayList<String> choiceData = db.getColors();
        db.close();
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,choiceData);
			spinner.setAdapter(spinnerArrayAdapter);
    	
		// scroll down to item
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
			 
		int spinnerPosition = myAdap.getPosition(fishData.getColor());	
		spinner.setSelection(spinnerPosition);    		

		// set the event handler
		spinner.setOnItemSelectedListener(
		 
		 new AdapterView.OnItemSelectedListener() {
		     @Override
		     public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                //record the selected item in the definition object.
                updatedData.setColor((String) parent.getItemAtPosition(selectedItemPosition));
		     }
		 
		     @Override
		     public void onNothingSelected(AdapterView<?> parent) {
		      
		     }
		          }	);		
	}
	
	/**
	 * Same pattern, using the bait list and setBait.
	 */
	private void initbaitSpinner() 
	{
		// initialize the spinner
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_Bait);
		
		// load the data into the spinner
        DBAdapter db = new DBAdapter(this);
        db.open();
        ArrayList<String> choiceData = db.getBaits();
        db.close();
    	ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,choiceData);
			spinner.setAdapter(spinnerArrayAdapter);
    	
		// scroll down to item
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
	
		int spinnerPosition = myAdap.getPosition(fishData.getBait());	
		spinner.setSelection(spinnerPosition);    	
	
		// set the event handler		
		spinner.setOnItemSelectedListener(
		 
		 new AdapterView.OnItemSelectedListener() {
		     @Override
		     public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                //record the selected item in the definition object.
                updatedData.setBait((String) parent.getItemAtPosition(selectedItemPosition));
		     }
		 
		     @Override
		     public void onNothingSelected(AdapterView<?> parent) {
		      
		     }
		          }	);		
	}

    /**
     * Wind speed choices come from a string-array resource instead of the database; the
     * select-and-record pattern is otherwise the same.
     */
    private void initWindSpeedSpinner() {
        
         Spinner spinner = (Spinner) findViewById(R.id.Spinner_WindSpeed);
         // createFromResource returns an adapter of CharSequence, which the unchecked cast below
         // then treats as a String adapter for getPosition.
         ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.nodata_windspeeds, android.R.layout.simple_spinner_dropdown_item);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner.setAdapter(adapter);
     	// scroll down to item
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
	
		int spinnerPosition = myAdap.getPosition(fishData.getWindSpeed());	
		spinner.setSelection(spinnerPosition);    	
	
         spinner.setOnItemSelectedListener(
          
          new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                  //record the selected item in the definition object.
                  updatedData.setWindSpeed((String) parent.getItemAtPosition(selectedItemPosition));
              }
          
              @Override
              public void onNothingSelected(AdapterView<?> parent) {
               
              }
                   }	);    
         
    } 	

    /**
     * Same resource-backed pattern for wind direction, recorded with setWindDirection.
     */
    private void initWindDirectionSpinner() {
        
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_WindDirection);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.nodata_winddirections, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    	// scroll down to item
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
	
		int spinnerPosition = myAdap.getPosition(fishData.getWindDirection());	
		spinner.setSelection(spinnerPosition);    		

        spinner.setOnItemSelectedListener(
         
         new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                 //record the selected item in the definition object.
                 updatedData.setWindDirection((String) parent.getItemAtPosition(selectedItemPosition));
             }
         
             @Override
             public void onNothingSelected(AdapterView<?> parent) {
              
             }
                  }	);    
        
   } 	
    /**
     * Same resource-backed pattern for cloud cover, recorded with setCloudCover.
     */
    private void initCloudCoverSpinner() {
         
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_CloudCover);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, R.array.nodata_cloudcover, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);    
    	// scroll down to item
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
	
		int spinnerPosition = myAdap.getPosition(fishData.getCloudCover());	
		spinner.setSelection(spinnerPosition);    	

        spinner.setOnItemSelectedListener(
         
         new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                 //record the selected item in the definition object.
                 updatedData.setCloudCover((String) parent.getItemAtPosition(selectedItemPosition));
             }
         
             @Override
             public void onNothingSelected(AdapterView<?> parent) {
              
             }
                  }	);    
         
    } 	    
    
    /**
     * Same resource-backed pattern for weather conditions, recorded with setWeatherConditions.
     */
    private void initWeatherConditionsSpinner() {
         
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_WeatherConditions);
        ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this,R.array.weatherconditions, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);    
    	// scroll down to item
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
	
		int spinnerPosition = myAdap.getPosition(fishData.getWeatherConditions());	
		spinner.setSelection(spinnerPosition);    	

        spinner.setOnItemSelectedListener(
         
         new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                 //record the selected item in the definition object.
                 updatedData.setWeatherConditions((String) parent.getItemAtPosition(selectedItemPosition));
             }
         
             @Override
             public void onNothingSelected(AdapterView<?> parent) {
              
             }
                  }	);    
         
    } 	    

    // -----------------------------------------------------------------------------------
    // INITIALIZE THE SYSTEMS DATE AND TIME CONTROLS
    // -----------------------------------------------------------------------------------    

    private void initDateChangedAction()
    {
    	TextView txtMoon = (TextView)this.findViewById(R.id.textMoon);
    	// Shows the phase saved with the catch until a picker change recomputes it.
    	txtMoon.setText(updatedData.getMoonPhase());
    	
        Time t=new Time();
        t.setToNow(); // get system time
        DatePicker dp = (DatePicker) this.findViewById(R.id.update_datePicker);
              // init sets today's date and the change listener in a single call; onCreate later
              // moves the picker to the catch's date.
              dp.init(t.year, t.month, t.monthDay, new DatePicker.OnDateChangedListener() {                  
                  public void onDateChanged(DatePicker arg0, int arg1,
                          int arg2, int arg3) {
                	  // Every date change recomputes the phase, which also updates updatedData.
                	  setMoonPhase();
                }
              });

	 TimePicker tp = (TimePicker) this.findViewById(R.id.update_timePicker);
         tp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener()
         {
             public void onTimeChanged(TimePicker arg0, int arg1, int arg2) {
            	 // A time change recomputes the phase too, because the hour is part of its input.
            	 setMoonPhase();
             }
         });      
    }   
    
    // show the moon phase
    void setMoonPhase()
    {
	    // Reads the current picker values, computes the moon phase, shows it and stores it in
	    // updatedData so saveData persists it.
	    DatePicker dp = (DatePicker) this.findViewById(R.id.update_datePicker);
	    TimePicker tp = (TimePicker) this.findViewById(R.id.update_timePicker);
    	  
	    // The picker month counts from 0, so 1 is added before calling moon_phase; a picker month
	    // of 0 is passed as 1. Only the hour is passed, so minute changes give the same result.
	    int newMonth = dp.getMonth() + 1;
	    int newDay = dp.getDayOfMonth();
	    int newYear = dp.getYear();
	    int newHour = tp.getCurrentHour();
	      	  
    	String phase = MoonPhase.moon_phase(newYear,newMonth,newDay,newHour);
    	
    	TextView txtMoonPhase = (TextView) this.findViewById(R.id.textMoon);
    	txtMoonPhase.setText(phase);
     	updatedData.setMoonPhase(phase);
     }      

    // -----------------------------------------------------------------------------------
    // INITIALIZE THE TEXT EDITOR CONTROLS
    // -----------------------------------------------------------------------------------
   	    
	private void initTextChangedEvents()
	{
		// Temperature edit event handler
		final EditText temp = (EditText)findViewById(R.id.editTemp);
		temp.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(Editable s) {
		    	try {
		    		// Integer.valueOf throws for text such as "", "-" or "12.5"; the empty catch
		    		// then keeps the last valid value, so typing "12" and then "12." leaves 12.
		    		updatedData.setTemperature(Integer.valueOf(temp.getText().toString()));
		    	} catch (Exception e) {}
		    }
		
		    @Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		    }
		
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
		});
		
		// Pressure edit event handler
		final EditText pressure = (EditText)findViewById(R.id.editPressure);
		pressure.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(Editable s) {
		    	
		    	try {
		    		// Pressure is stored as the typed text with no parsing.
		    		updatedData.setPressure(pressure.getText().toString());
		    	}catch (Exception e) {};
		    	
		    }
		
		    @Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		    }
		
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
		});
	    
		// Latitude edit event handler
		final EditText lat = (EditText)findViewById(R.id.editTextLatitude);
		lat.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(Editable s) {
		         //record the location
	            updatedData.setLatitude(lat.getText().toString());
		    }
		
		    @Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		    }
		
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
		});
		
		// Longitude edit event handler
		final EditText lng = (EditText)findViewById(R.id.editTextLongitude);
		lng.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(Editable s) {
		         //record the location
	            updatedData.setLongitude(lng.getText().toString());
		    }
		
		    @Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		    }
		
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
		});
		
		// Notes edit event handler
		final EditText notes = (EditText)findViewById(R.id.updateNotes);
		notes.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(Editable s) {
		    	// Commas are turned into " -" as the user types, so "calm, clear" is stored as
		    	// "calm - clear".
		    	String newNotes = notes.getText().toString().replaceAll(",", " -");
		    	updatedData.setNotes(newNotes);
		    }
		
		    @Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		    }
		
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    }
		});	
		
	}
	
	private void initSavedButton()
	{
	    Button saved = (Button)findViewById(R.id.button_saveData);
	    saved.setOnClickListener(new View.OnClickListener() {
        // All field edits are already held in updatedData, so saving only has to add the date and
        // write.
        public void onClick(View arg0) {
        	
        	// record the data 	
        	saveData();	
        	
        }});				
	}
	
	private void initCancelButton()
	{
	    Button saved = (Button)findViewById(R.id.button_Cancel);
	    saved.setOnClickListener(
	    		new View.OnClickListener() {
	    			public void onClick(View arg0) {
	    				
						// Leaves for the manage-data screen without writing anything to the
						// database.
						Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingManageDataActivity.class);
						startActivity(intent);   				
	    			}});					
	}    
	
	private void initDeleteCatchButton() {
        // Deletion runs only from the dialog's OK button, never directly from this click.
        Button deleteCatch = (Button)findViewById(R.id.button_deleteCatch);
        deleteCatch.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View arg0) {    				      
        				
    					// show alert dialog
    					AlertDialog alertDialog = new AlertDialog.Builder(GoFishingUpDateCatchActivity.this).create();
    					alertDialog.setTitle("Delete Catch");
    					alertDialog.setMessage("Delete this recorded catch?");
    					alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
    					   public void onClick(DialogInterface dialog, int which) {
    						   
    					     deleteCatch();
    					   }
    					});
    					
    					// Cancel only closes the dialog; the record is left untouched.
    					alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
     					   public void onClick(DialogInterface dialog, int which) {
     					   }
    					});    					
    				alertDialog.show();	               				
        			}});    
    }
	
	private void initHelpConditionsButton() {
        Button conditionHelp = (Button)findViewById(R.id.button_conditionsHelp);
        conditionHelp.setOnClickListener(
        		new View.OnClickListener() {
        			public void onClick(View arg0) {    				      
        				
        	           	AlertDialog alertDialog = new AlertDialog.Builder(GoFishingUpDateCatchActivity.this).create();
        	        	alertDialog.setTitle("Conditions Information");
        	        	alertDialog.setMessage("Weather conditions are set to NONE because the National Weather Service data may not reflect conditions at your specific location and time.  Use this control to enter them if desired.");
        	        	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
        				   public void onClick(DialogInterface dialog, int which) {
        				   }
        				});
        			alertDialog.show();	  

        				        				
        			}});    
    }
	
	// handles delete button event requests
	private void deleteCatch() {		
        TextView txtID = (TextView) this.findViewById(R.id.txtUpdateCatchID);			 
        // Parses the label text that onCreate filled from fishData.getID().
        long catchID = Long.valueOf(txtID.getText().toString());

		DBAdapter db = new DBAdapter(this);
   		db.open();
   		// On a false result the method ends with no message, and the screen stays as it is.
   		boolean success = db.deleteCatch(catchID);
   		db.close();
   				 				
		if (success) {
		    TextView txtSaved = (TextView) this.findViewById(R.id.txtUpdateSaved);
		    txtSaved.setText("Deleted!");
		    txtSaved.setVisibility(TextView.VISIBLE);
		    
   			// 	Show success to the user and exit the screen
   			Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
   			// Navigation waits until the fade-out ends so the "Deleted!" label is seen first.
   			fade1.setAnimationListener(new Animation.AnimationListener() {
   				public void onAnimationEnd(Animation animation) {
   				    txtSaved.setVisibility(TextView.INVISIBLE);
   				    Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingManageDataActivity.class);
   					startActivity(intent);   				
   				}
   				public void onAnimationRepeat(Animation animation) {}
   				public void onAnimationStart(Animation animation) {}
   			});  
   			
   			txtSaved.startAnimation(fade1);   
   			// Hides and clears the controls at once, so Save and Delete cannot be pressed again on
   			// the deleted record while the fade runs.
   			clearScreenSelections();
		}   		
 	}

	// handles save button event requests
	private void saveData() {		 

		// Create the location date-time value from the date picker and time picker data
		   
        DatePicker dp = (DatePicker) this.findViewById(R.id.update_datePicker);
        TimePicker tp = (TimePicker) this.findViewById(R.id.update_timePicker);
	      	  
	      // DatePicker months count from 0 and are passed straight to Time.set, which uses the
	      // same numbering.
	      int newMonth = dp.getMonth();
	      int newDay = dp.getDayOfMonth();
	      int newYear = dp.getYear();
	      int newHour = tp.getCurrentHour();
	      int newMinute = tp.getCurrentMinute();    	  
	      Random r = new Random(); 
	      // nextInt(58) gives a second from 0 to 57, since the pickers provide no seconds.
	      int newSecond = r.nextInt(58);
	    
		Time sTime = new Time();
	  		// Time.set takes its fields in the order second, minute, hour, day of month, month,
	  		// year.
	  		sTime.set(newSecond, newMinute, newHour, newDay, newMonth, newYear);
	  		
	    // set the new date time
    	String setDate = String.valueOf(sTime.toMillis(false));
	    updatedData.setCatchdate(setDate);
	      
	    // write the new data	   

		DBAdapter db = new DBAdapter(this);
   		db.open();
   		
   			// replace commas in notes field
   			String item = updatedData.getNotes();
   			// Applies the same comma replacement as the notes watcher to whatever notes
   			// updatedData holds at save time.
   			item = item.replaceAll(",", " -");
   			updatedData.setNotes(item);
   			
   			boolean success = storeCatch(db, updatedData);
   		// Closed before any UI work, whether or not the write succeeded.
   		db.close();
   				 				
		// On failure nothing is shown and the user stays on this screen.
		if (success) {
		    TextView txtSaved = (TextView) this.findViewById(R.id.txtUpdateSaved);
		    txtSaved.setText("Saved!");
		    txtSaved.setVisibility(TextView.VISIBLE);
		    
   			// 	Show success to the user and exit the screen
   			Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
   			fade1.setAnimationListener(new Animation.AnimationListener() {
   				public void onAnimationEnd(Animation animation) {
   				    txtSaved.setVisibility(TextView.INVISIBLE);
   				    Intent intent = new Intent(GoFishingUpDateCatchActivity.this, GoFishingManageDataActivity.class);
   					startActivity(intent);   				
   				}
   				public void onAnimationRepeat(Animation animation) {}
   				public void onAnimationStart(Animation animation) {}
   			});  
   			
   			// The listener above opens the manage-data screen once this fade finishes.
   			txtSaved.startAnimation(fade1);   			
		}   		
	}
	
	/**
	 * Called only after a successful delete; it hides the action buttons and the input controls
	 * and resets them.
	 */
	private void clearScreenSelections() {
		
		Button saved = (Button)findViewById(R.id.button_saveData);
		saved.setVisibility(Button.INVISIBLE);
		
		Button canceled = (Button)findViewById(R.id.button_Cancel);
		canceled.setVisibility(Button.INVISIBLE);	
		
		Button deleteCatch = (Button)findViewById(R.id.button_deleteCatch);
		deleteCatch.setVisibility(Button.INVISIBLE);			
		
	
		Spinner spinner = (Spinner) findViewById(R.id.Spinner_WindDirection );
		// Each spinner is reset to its first entry before being hidden.
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			 
		 
		
		spinner = (Spinner) findViewById(R.id.Spinner_WindSpeed);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
		
		spinner = (Spinner) findViewById(R.id.Spinner_CloudCover);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
		
		spinner = (Spinner) findViewById(R.id.Spinner_Bait);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
		
		spinner = (Spinner) findViewById(R.id.Spinner_Lure);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
		
		spinner = (Spinner) findViewById(R.id.Spinner_Color);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
		
		spinner = (Spinner) findViewById(R.id.Spinner_CurrentMethod);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
		
		spinner = (Spinner) findViewById(R.id.Spinner_TargetFish);
		spinner.setSelection(0);
		spinner.setVisibility(View.INVISIBLE);			
		
	
	    // Clear out all text editors
	    
	    // set location data
	    final EditText editLat = (EditText) this.findViewById(R.id.editTextLatitude);
	    // Clearing the text fires the text watchers, which write the empty value into updatedData;
	    // the temperature watcher's parse of "" fails and is ignored.
	    editLat.setText("");
	    editLat.setVisibility(EditText.INVISIBLE);	    
	    
	    // set Location data
	    final EditText editLong = (EditText) this.findViewById(R.id.editTextLongitude);
	    editLong.setText("");
	    editLong.setVisibility(EditText.INVISIBLE);	      
	    

	    DatePicker dp = (DatePicker) findViewById(R.id.update_datePicker);
	    // Only the date picker is hidden; the time picker and notes field stay visible.
	    dp.setVisibility(DatePicker.INVISIBLE);
	
	    final EditText editTemp = (EditText)findViewById(R.id.editTemp);	
	    editTemp.setText("");
	    editTemp.setVisibility(EditText.INVISIBLE);	    	    	    
	}    	        
    
    public void initConditions()
    {
		// These labels show the current captured conditions and are separate from the editable
		// fields that belong to the catch.
		TextView txtTemp	= (TextView)this.findViewById(R.id.txtTemperature);
		TextView txtWSPD	= (TextView)this.findViewById(R.id.txtWindSpeed);
		TextView txtWD		= (TextView)this.findViewById(R.id.txtWindDirection);
		TextView txtCC		= (TextView)this.findViewById(R.id.txtCloudCover);
		TextView txtPressure	= (TextView)this.findViewById(R.id.txtPressure);
		TextView txtLat		= (TextView)this.findViewById(R.id.txtLatitude);
		TextView txtLong	= (TextView)this.findViewById(R.id.txtLongitude);
		TextView txtMoonPhase = (TextView)this.findViewById(R.id.txtMoonPhase);
		
		// If new capture conditions
		SharedPreferences currentPreferences = this.getSharedPreferences("AppPrefs", 0);
		// Each value falls back to "No Data" when its key is absent, except pressure, which falls
		// back to "0.00".
		txtTemp.setText(currentPreferences.getString("Temperature", "No Data"));	
		txtWD.setText(currentPreferences.getString("WindDirection", "No Data"));	
		txtWSPD.setText(currentPreferences.getString("WindSpeed", "No Data"));	
		txtCC.setText(currentPreferences.getString("CloudCover", "No Data"));		
		txtPressure.setText(currentPreferences.getString("Pressure", "0.00"));	
		txtMoonPhase.setText(currentPreferences.getString("MoonPhase", "No Data"));
		// Latitude and Longitude are not declared in this class; they come from GoFishingActivity.
		txtLat.setText(Latitude);									
		txtLong.setText(Longitude);									
    		  
    }
    
    
    // Hides the ad view
    void disableAds() {
		AdView adview = (AdView) findViewById(R.id.adView);		
		// GONE also removes the ad's space from the layout, unlike INVISIBLE.
		adview.setVisibility(View.GONE);
	       	
    }
    
    // Shows the ad view and loads an ad
    void enableAds() {
		// Control Ads
		AdView adview = (AdView) findViewById(R.id.adView);	
		adview.setVisibility(View.VISIBLE);  
		// A new AdRequest is built on each call and loaded into the view that was just made
		// visible.
		AdRequest re = new AdRequest();
		
		adview.loadAd(re);  
	    	
    }	
}
