/*
 * Lets the user create a new fishing spot, or edit and delete a saved one; which mode applies
 * depends on whether the launching intent carries a "theAction" string array. onCreate fills the
 * edit boxes and wires the buttons. onResume starts the GPS and network listeners and restores any
 * stored position lock, and onPause removes the listeners and drops the best fix, so each resume
 * starts over. GPS fixes pass through isBetterLocation, and for a new spot a fix of 16 meters or
 * better fills the coordinate boxes. Text watchers keep updatedData in step with the boxes, and
 * saveData, saveLocation and deleteSpot write through DBAdapter before a fade-out returns to the
 * spot list.
 */
package com.torbeza.gofishingfreeedition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Lock state lives in the "AppPrefs" preferences under IsLocked, LockedLatitude, LockedLongitude
 * and LockedTime. A lock set here therefore survives the activity being recreated, and onResume
 * reads it again.
 */
public class GoFishingUpDateLocationActivity     extends GoFishingActivity {
     
    /**
     * Created in onResume; onOptionsItemSelected and onPause use it to add and remove listeners.
     */
    LocationManager locationManager;
    /**
     * Built in onResume only when the GPS provider is enabled. The lock-expiry paths in onResume
     * and onPause check it for null before using it.
     */
    LocationListener gpslocationListener;
    /**
     * Registered for network updates in onResume and removed in onPause.
     */
    LocationListener networklocationListener;
    /**
     * Holds the best GPS fix so far, or a fix rebuilt from a stored lock; null means no usable
     * position yet. saveData reads its accuracy and coordinates. It is reset to null in onPause,
     * on unlock, and when a lock expires or fails to load.
     */
    android.location.Location currentBestLocation;
    SharedPreferences currentPreferences;
    /**
     * 1000 × 60 × 2 = 120000 ms; isBetterLocation treats fixes more than this far apart in time as
     * significantly newer or older.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;	    
    /**
     * The string array passed under the "theAction" extra; it is set only when the screen opens
     * for an existing spot.
     */
    String [] theData = null;
    /**
     * The spot as loaded from the intent. onCreate points updatedData at this same object, so
     * edits made through updatedData also show up here.
     */
    FishingSpot spotData = null;
    /**
     * The spot that saving writes. In update mode it is the loaded spot; in new mode it is a fresh
     * FishingSpot that the text watchers fill.
     */
    FishingSpot updatedData= null;
    /**
     * Item ids passed to menu.add and matched in the switch of onOptionsItemSelected.
     */
    private static final int LOCK = 0;
    private static final int UNLOCK = 1;
    private static final int HELP = 2;
	
	//String Action used to decide if the screen is used in new entry or updating saved data
    String theAction = "Update";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatelocation);
	// Mode 0 is private mode. These preferences hold the settings key, the weather values and the
	// lock state read throughout this screen.
	currentPreferences = getSharedPreferences("AppPrefs", 0);
	//hide the ads when the settings key matches, otherwise show them
	if(currentPreferences.getString("settingsInfo", "no data").equals("HYer^%sw11&gjhi")){
	    disableAds();
	}else{
	    enableAds();
	}
	EditText editLat = (EditText) findViewById(R.id.editTextLatitude);
	EditText editLong = (EditText) findViewById(R.id.editTextLongitude);
	 EditText editLocation= (EditText) findViewById(R.id.editLocation);
        EditText editDescription = (EditText) findViewById(R.id.editDescription);
        TextView txtID = (TextView) findViewById(R.id.txtUpdateSpotID);
        
	//the delete button
	Button deleteSpot= (Button) findViewById(R.id.button_deleteSpot);
	
        //check for data, if there isn't a passed location then it's a new an entry
	Bundle extras = getIntent().getExtras(); 
        // Without extras the screen runs in new mode. theAction becomes "New", the ID label reads
        // "New" (saveData tests for this), and the delete button is disabled and hidden.
        if (extras != null) {
            theData = extras.getStringArray("theAction");
            //build a fishing spot object using theData
            spotData = new FishingSpot(theData);
            //copy the action data to the updatedData object
            updatedData = spotData;
            //set the update screen filds
            editLat.setText(spotData.getLatitude());
	    editLong.setText(spotData.getLongitude());
            editLocation.setText(spotData.getSpotName());
            editDescription.setText(spotData.getDescription());
            // The ID label doubles as storage: saveData and deleteSpot read the spot id back from
            // this text.
            txtID.setText(String.valueOf(spotData.getID()));
        }else{
            //set the action to new
            theAction = "New";
            //  create a new fishing spot for the updated data
            updatedData = new FishingSpot();
            //set the edit text to blank
            editLocation.setText("");
            editDescription.setText(" ");
            txtID.setText("New");
            deleteSpot.setEnabled(false);
            deleteSpot.setVisibility(View.INVISIBLE);
        }
       //now add the ui listeners
       initConditions();
       initCatchFishButton();
       initSettingsButton();
       initFindFishButton();
       initManageDataButton();
       initSpotsButton();
       // The watchers are added only after the boxes were filled above, so those first setText
       // calls did not reach updatedData. Later changes do reach it, such as the "0" written in
       // onResume and the GPS coordinates.
       initTextChangedEvents();
       initSavedButton(); 
       initCancelButton(); 
       initDeleteCatchButton();
       // The saved/deleted label stays hidden until a successful write shows it for the fade-out.
       TextView txtSaved = (TextView) findViewById(R.id.txtSpotSaved);
       txtSaved.setVisibility(View.INVISIBLE);
       //give the focus to the delete button
        deleteSpot.setFocusable(true);
	deleteSpot.requestFocus();
      
    }
    
    /**
     * Adds three items whose ids are the LOCK, UNLOCK and HELP constants; returning true lets the
     * menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	menu.add(0, LOCK, 0, "Lock Position");
	menu.add(0, UNLOCK, 0, "Unlock Position");  
	menu.add(0, HELP, 0, "Help");
        return true;
    }

    /**
     * UNLOCK clears the stored lock and restarts GPS updates. LOCK stores the current fix if its
     * accuracy is 16 meters or less. HELP shows instructions. Any exception inside is caught and
     * the method returns false, as it also does for an unknown id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        TextView txtLatLabel = (TextView) findViewById(R.id.txtLatitudeLabel);
        TextView txtLongLabel = (TextView) findViewById(R.id.txtLongitudeLabel);
        TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
        TextView txtLong = (TextView) findViewById(R.id.txtLongitude);
        
	 try{
             switch (item.getItemId()) {
                case UNLOCK:
		    //Clear the locked vars
		    getSharedPreferences("AppPrefs", 0).edit().putBoolean("IsLocked", false).commit();
		    getSharedPreferences("AppPrefs", 0).edit().putString("LockedLatitude", "0").commit();
		    getSharedPreferences("AppPrefs", 0).edit().putString("LockedLongitude", "0").commit();
		    getSharedPreferences("AppPrefs", 0).edit().putString("LockedTime", "0").commit();
		    //Set the location to null
		    currentBestLocation = null;
		    txtLatLabel.setText("GPS Status: ");
                    txtLongLabel.setText(" ");
                    txtLat.setText("Wait! Finding Position");
		    txtLong.setText(" ");
		     //Start listening for location
		    locationManager.requestLocationUpdates(
			LocationManager.GPS_PROVIDER, 0, 0, gpslocationListener);
		return true;
		    
                case LOCK:
		    // With no fix yet, the lock is refused with the same dialog used for a fix that is too
		    // coarse.
		    if(currentBestLocation == null){
			//The currentBestLocation is not set
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Position Lock Failed!");
			alertDialog.setMessage("Your Phone's GPS Location is not accurate enough for a lock.  Please wait.");
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
							    
			    }
			});
			alertDialog.show();
		    }else{ 
			//check to see if the location is good!
			if(currentBestLocation.getAccuracy()<=16){
			    //Locked the Location
			    //stop listening for location
			    locationManager.removeUpdates(gpslocationListener);
			    // Example: a fix with accuracy 12.5 passes the 16 meter test. GPS updates have
			    // stopped, so the locked fix is not replaced. The coordinates and the current time
			    // in milliseconds are stored so onResume can rebuild the fix and expire it after
			    // four hours.
			    String tempLat = String.valueOf(currentBestLocation.getLatitude());
			    String tempLong = String.valueOf(currentBestLocation.getLongitude());
			    getSharedPreferences("AppPrefs", 0).edit().putBoolean("IsLocked", true).commit();
			    getSharedPreferences("AppPrefs", 0).edit().putString("LockedLatitude", tempLat).commit();
			    getSharedPreferences("AppPrefs", 0).edit().putString("LockedLongitude", tempLong).commit();
			    Time now = new Time();
			    now.setToNow();
			    getSharedPreferences("AppPrefs", 0).edit().putString("LockedTime", String.valueOf(now.toMillis(false))).commit();
			    
			    // The Latitude and Longitude fields take the display form, while
			    // currentBestLocation keeps the full values that saveData stores.
			    Latitude = tempLat;
			    Longitude = tempLong;
			    //shorten the strings for display
				if (Latitude.length() > 11) {
				    // Only strings longer than 11 characters are cut, down to their first 10.
				    // "151.20929550" (12 characters) becomes "151.209295", while an 11-character
				    // value stays whole.
				    Latitude = Latitude.substring(0, 10);
				    }
				if (Longitude.length() > 11) {
				    Longitude = Longitude.substring(0, 10);
				    }
			    // " Locked!" is added to the latitude text only after trimming, so the suffix is
			    // never cut off.
			    Latitude = Latitude + " Locked!";
			    txtLatLabel.setText("Latitude: ");
			    txtLongLabel.setText("  Longitude: ");
			    txtLat.setText(Latitude);
			    txtLong.setText(Longitude);
			    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			    alertDialog.setTitle("Position Locked!");
			    alertDialog.setMessage("Your Phone's GPS Location is locked.  The lock will expire in 4 hours unless it is disabled with the UNLOCK menu item.");
			    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
								
				    
				}
			    });
			    alertDialog.show();
			    
			}else{
			    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			    alertDialog.setTitle("Position Lock Failed!");
			    alertDialog.setMessage("Your Phone's GPS Location is not accurate enough for a lock.  Please wait.");
			    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
							    
				}
			    });
			    alertDialog.show();
			}
			
		    }
			
		
		return true;
		
		
                case HELP:
		    //popup help menu
		    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		    alertDialog.setTitle("Help");
		    alertDialog.setMessage("1.This screen allows you to save new Fishing Spots, update or delete previously saved spots.\n" +
			"2.New Spot: Enter name and description(optional).  If GPS is locked coordinates will be entered. If GPS is not locked, wait for accuracy of < (16.0m).  Coordinates will be automatically entered.\n" +
			"3.Saved Spot: Data will be automatically entered.  Press Save button once changes are made."); 
		    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			    
			}
		    });    
		    alertDialog.show();
		    return true;
	    }
	}catch(Exception e){
	    
	}
	return false;
    }
    
    
        
    /**
     * Adds nothing to the bundle; theAction and the spot objects are rebuilt from the intent in
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        
       
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * In new mode, first resets the coordinate boxes to "0"; the text watchers copy that into
     * updatedData. Next it shows the waiting status, registers the network listener, and either
     * builds and registers the GPS listener (unless a lock is stored) or warns that GPS is off.
     * Last, it applies any stored lock: expired, valid, or unreadable.
     */
    @Override
    public void onResume() {
        super.onResume();
	
	//reset the lat and long if entering a new spot
	if(theAction.equalsIgnoreCase("New")){
	    //clear the lat and long edit boxes
	    EditText editLat = (EditText) findViewById(R.id.editTextLatitude);
	    EditText editLong = (EditText) findViewById(R.id.editTextLongitude);
	    editLat.setText("0");
	    editLong.setText("0");
	}
	TextView txtLatLabel = (TextView) findViewById(R.id.txtLatitudeLabel);
	TextView txtLongLabel = (TextView) findViewById(R.id.txtLongitudeLabel);
	TextView txtLat = (TextView) findViewById(R.id.txtLatitude);
	TextView txtLong = (TextView) findViewById(R.id.txtLongitude);
	
	txtLatLabel.setText("GPS Status: ");
	txtLongLabel.setText(" ");
	txtLat.setText("Wait! Finding Position");
	txtLong.setText(" ");
	
	// An exception while setting up the manager or the listeners is swallowed, and the lock
	// handling below still runs.
	try {
	    locationManager = (LocationManager)
	    getSystemService(Context.LOCATION_SERVICE);
	
	    networklocationListener = new LocationListener() {
	    public void onLocationChanged(android.location.Location location) {		
		if(location.hasAccuracy()){
		    location.getAccuracy();
		}
	    }//end of location changed callback
			

	    public void onStatusChanged(String provider, int status, Bundle extras) {}
		
	    public void onProviderEnabled(String provider) {}
	    
	    public void onProviderDisabled(String provider) {}
	};
	// Without a network provider the GPS is still set up
	try{
	    locationManager.requestLocationUpdates(
			     LocationManager.NETWORK_PROVIDER, 0, 0, networklocationListener);
	}catch(Exception e){
	}
	    
			    
			    
	// Whether the GPS provider is enabled decides whether a GPS listener exists at all for this
	// resume.
	if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
	    // Starting from null makes the first GPS fix always win in isBetterLocation.
	    currentBestLocation = null;
			    
	    //build the new location listener
	    gpslocationListener = new LocationListener() {
		public void onLocationChanged(android.location.Location location) {
					
		    // Each fix is compared with the current best; a rejected fix leaves the labels and
		    // boxes unchanged.
		    if(isBetterLocation(location, currentBestLocation)){
			
			currentBestLocation = location;
				
			//Update ui with accuracy value if the Current BestLocation has accuracy
			if(currentBestLocation.hasAccuracy()){
			    currentBestLocation.getAccuracy();
			    // While the best fix is coarser than 16 meters, the status reads for example
			    // "Wait! Accuracy: 24.0 meters". Once it reaches 16 or less, the labels switch to
			    // coordinates below.
			    if(currentBestLocation.hasAccuracy()){
				txtLatLabel.setText("Wait! Accuracy: ");
				txtLat.setText(String.valueOf(currentBestLocation.getAccuracy()) +" meters");
				txtLongLabel.setText(" ");
				txtLong.setText(" ");
			    }
							
			    if(currentBestLocation.getAccuracy()<=16){
				//The new location is at Accuracy 16 meters or less
				//copy the currentBestLocation values to the static variables
				Latitude = String.valueOf(currentBestLocation.getLatitude());
				Longitude = String.valueOf(currentBestLocation.getLongitude());
				//shorten the strings for display
				if (Latitude.length() > 11) {
				    Latitude = Latitude.substring(0, 10);
				    }
				if (Longitude.length() > 11) {
				    Longitude = Longitude.substring(0, 10);
				    }
				txtLatLabel.setText("Latitude: ");
				txtLongLabel.setText("  Longitude: ");
				txtLat.setText(Latitude + " (" + String.valueOf(currentBestLocation.getAccuracy()) +"m)");
				txtLong.setText(Longitude);
				// Only new spots get their coordinate boxes filled from GPS, so an existing spot
				// keeps the coordinates loaded from the intent. Setting these boxes fires the text
				// watchers, which copy the trimmed text into updatedData.
				if(theAction.equalsIgnoreCase("New")){
				    //fill in the lat and long fields
				    EditText editLat = (EditText) findViewById(R.id.editTextLatitude);
				    EditText editLong = (EditText) findViewById(R.id.editTextLongitude);
				    editLat.setText(Latitude);
				    editLong.setText(Longitude);
											
				}
			    }
							
								
			}
		    }
		}///end of location changed listener
				
		public void onStatusChanged(String provider, int status, Bundle extras) {}
			
		public void onProviderEnabled(String provider) {}
			
		public void onProviderDisabled(String provider) {}
	    };
				
				
	    //Start listening for location
	    //If the location is locked, then don't request location updates
	    if(!getSharedPreferences("AppPrefs", 0).getBoolean("IsLocked", false)){
		locationManager.requestLocationUpdates(
		    LocationManager.GPS_PROVIDER, 0, 0, gpslocationListener);
	    }
	}else{
	    //present the user with a dialog alerting them that the GPS is off
	    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    alertDialog.setTitle("GPS Alert!");
	    alertDialog.setMessage("Your Phone's GPS Location Service is not enabled.  For increased accuracy in location identification please turn it on.");
	    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
				    
		}
	    });
	    alertDialog.show();
	    
	}
			
    }catch(Exception e){
				
    }
			
    //check to see if location is locked and set setup the currentBestLocation var
    if(getSharedPreferences("AppPrefs", 0).getBoolean("IsLocked", false))
    {
        //The GPS location is locked so set the currentBestLocation for display
	//check to see how old the lock is!
	    Time currentTime = new Time();
	    // toMillis(false) gives the current time in milliseconds, the same form stored as
	    // LockedTime.
	    currentTime.setToNow();
	    try{
		// A missing LockedTime defaults to "0", which gives a huge difference and so an expired
		// lock. A value that fails to parse throws and lands in the catch below.
		long timeDiff = currentTime.toMillis(false) -Long.valueOf(getSharedPreferences("AppPrefs", 0).getString("LockedTime", "0"));
		// 1.44E+7 ms is 14,400,000 ms = 4 × 60 × 60 × 1000, the four hours named in the lock
		// dialog. Example: a lock stored 5 hours ago gives 18,000,000, which is larger, so the
		// lock is cleared.
		if(timeDiff>1.44E+7){
		    // 4 hours - If the time difference is bigger then the lock will have to be cleared because it's expired
		    //Clear the locked vars
		    getSharedPreferences("AppPrefs", 0).edit().putBoolean("IsLocked", false).commit();
		    getSharedPreferences("AppPrefs", 0).edit().putString("LockedLatitude", "0").commit();
		    getSharedPreferences("AppPrefs", 0).edit().putString("LockedLongitude", "0").commit();
		    getSharedPreferences("AppPrefs", 0).edit().putString("LockedTime", "0").commit();
		    //Set the location to null
		    currentBestLocation = null;
		    txtLatLabel.setText("GPS Status: ");
		    txtLongLabel.setText(" ");
		    txtLat.setText("Wait! Finding Position");
		    txtLong.setText(" ");
		     //Start listening for location, unless the GPS is off and so has no listener
		    if(gpslocationListener!=null)
			locationManager.requestLocationUpdates(
			    LocationManager.GPS_PROVIDER, 0, 0, gpslocationListener);
		}else{
		    //lock has not expired yet
		currentBestLocation = new  android.location.Location("gps");
		String tempLat = getSharedPreferences("AppPrefs", 0).getString("LockedLatitude", "0");
		String tempLong = getSharedPreferences("AppPrefs", 0).getString("LockedLongitude", "0");
		// Double.valueOf throws on text it cannot parse, which sends control to the catch that
		// clears the lock.
		currentBestLocation.setLatitude(Double.valueOf(tempLat));
		currentBestLocation.setLongitude(Double.valueOf(tempLong));
		// An accuracy of 10 passes the 16 meter test in saveData, so a new spot saved while locked
		// uses these stored coordinates without waiting for GPS.
		currentBestLocation.setAccuracy(Float.valueOf(10));
		//now populate the edit boxes with the data
		Latitude = String.valueOf(currentBestLocation.getLatitude());
		Longitude = String.valueOf(currentBestLocation.getLongitude());
		//shorten the strings for display
		if (Latitude.length() > 11) {
		    Latitude = Latitude.substring(0, 10);
		    }
		if (Longitude.length() > 11) {
		    Longitude = Longitude.substring(0, 10);
		    }
		Latitude = Latitude + " Locked!";
		txtLatLabel.setText("Latitude: ");
		txtLongLabel.setText("  Longitude: ");
		txtLat.setText(Latitude);
		txtLong.setText(Longitude);
		}
	    }catch(Exception e){
		// Reached when the stored time or coordinates cannot be parsed. The lock is cleared as on
		// expiry, and GPS updates restart if a listener exists.
		Toast.makeText(getBaseContext(),"Your phone as lost the position lock. This is likely due to not using the app for too long or using many different apps during the lock's duration", Toast.LENGTH_SHORT).show();
		//Clear the locked vars
		getSharedPreferences("AppPrefs", 0).edit().putBoolean("IsLocked", false).commit();
		getSharedPreferences("AppPrefs", 0).edit().putString("LockedLatitude", "0").commit();
		getSharedPreferences("AppPrefs", 0).edit().putString("LockedLongitude", "0").commit();
		getSharedPreferences("AppPrefs", 0).edit().putString("LockedTime", "0").commit();
		//Set the location to null
		currentBestLocation = null;
		txtLatLabel.setText("GPS Status: ");
		txtLongLabel.setText(" ");
		txtLat.setText("Wait! Finding Position");
		txtLong.setText(" ");
		 //Start listening for location
		if(gpslocationListener!=null)
		    locationManager.requestLocationUpdates(
			LocationManager.GPS_PROVIDER, 0, 0, gpslocationListener);
		
	    }
			    
            }else{
		//the GPS is not locked
		currentBestLocation = null;
		// With no lock, the best fix starts empty, matching the reset done in onPause.
		txtLatLabel.setText("GPS Status: ");
		txtLongLabel.setText(" ");
		txtLat.setText("Wait! Finding Position");
		txtLong.setText(" ");
	    }
    }
    
        
    
    /**
     * Removing both listeners stops callbacks while paused. Dropping the best fix means onResume
     * starts from nothing or from the stored lock.
     */
    @Override
    protected void onPause() {
	try{
            if(gpslocationListener!=null){
		    locationManager.removeUpdates(gpslocationListener);
	    }
	    if(networklocationListener!=null){
		    locationManager.removeUpdates(networklocationListener);
	    }
	    currentBestLocation = null;
		super.onPause();
      
	}catch(Exception e){
	
	}
    }
    
    /**
     * Decides whether a new fix should replace the current best. A fix more than two minutes newer
     * wins and one more than two minutes older loses. Otherwise a more accurate fix wins, and so
     * does a newer one that is not less accurate. A newer fix from the same provider also wins
     * unless it is more than 200 meters worse. The currentBestLocation parameter shadows the field
     * of the same name.
     */
    protected boolean isBetterLocation(android.location.Location location, android.location.Location currentBestLocation) {
	boolean result = false;
	if (currentBestLocation == null) {
	    // A new location is always better than no location
	    result = true;
	}else{
	    // Check whether the new location fix is newer or older
	    long timeDelta = location.getTime() - currentBestLocation.getTime();
	    boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
	    boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
	    boolean isNewer = timeDelta > 0;
	    	    
	    if(isSignificantlyNewer){
		result =  true;
	    }else{
		if(isSignificantlyOlder){
		    result =  false;
		}else{
		    //Check whether the new location fix is more or less accurate
		    int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		    boolean isLessAccurate = accuracyDelta > 0;
		    boolean isMoreAccurate = accuracyDelta < 0;
		    boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		    //Check if the old and new location are from the same provider
		    boolean isFromSameProvider = isSameProvider(location.getProvider(),
							currentBestLocation.getProvider());
		    
		    //Determine location quality using a combination of timeliness and accuracy
		    
		    if(isMoreAccurate){
			result = true;
		    }else{
			if(isNewer && !isLessAccurate){
			    result = true;
			}else{
			    // Example: a GPS fix 30 seconds newer and 150 meters worse than a GPS best passes
			    // here. The same fix 250 meters worse, or one from the network provider, is
			    // rejected.
			    if(isNewer && !isSignificantlyLessAccurate && isFromSameProvider){
				result = true;
			    }else{
				result = false;
			    }
			}
		    }
		}
	    }
	}
	return result;
    }
    
    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2) {
	// Two null providers count as the same; a null and a non-null provider do not.
	if (provider1 == null) {
	    return provider2 == null;
	}
	return provider1.equals(provider2);
    }
    
    /**
     * Each navigation button starts its target with a plain intent. This activity is not finished,
     * so it stays on the back stack.
     */
    private void initCatchFishButton() {
		Button catchFish = (Button) findViewById(R.id.button_catchfish);

		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateLocationActivity.this, GoFishingMainActivity.class));
			}
		});
	}
    
    private void initSettingsButton() {
		Button catchFish = (Button) findViewById(R.id.button_settings);

		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateLocationActivity.this, GoFishingSettingsActivity.class));
				
			}
		});
	}
    
    private void initSpotsButton() {
		Button catchFish = (Button) findViewById(R.id.button_spots);

		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateLocationActivity.this, GoFishingDisplayLocationDataActivity.class));
				
			}
		});
	}
    
    private void initFindFishButton() {
		Button catchFish = (Button) findViewById(R.id.button_findfish);

		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateLocationActivity.this, GoFishingFindFishActivity.class));
				
			}
		});
	}
    
    private void initManageDataButton() {
		Button catchFish = (Button) findViewById(R.id.button_manageData);

		catchFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(GoFishingUpDateLocationActivity.this, GoFishingManageDataActivity.class));
				
			}
		});
	}
    
    
    //add listeners for when text box text is changed
    private void initTextChangedEvents(){
	
	// Spot name changes are copied into updatedData with every comma replaced by " -", so "Rock
	// point, east" becomes "Rock point - east". The edit box itself keeps the comma, and any
	// exception is swallowed.
	final EditText spot = (EditText) findViewById(R.id.editLocation);
	spot.addTextChangedListener(new TextWatcher() {

	public void onTextChanged(CharSequence s, int start, int before, int count) {
 
	}
 
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
 
	}
 
	public void afterTextChanged(Editable s) {
	    try {
                String spotName = spot.getText().toString().replaceAll(",", " -");
                //set the updated data
                updatedData.setSpotName(spotName);
            } catch (Exception e) {
   
            }
 
	  }
	 });
	
	// Description changes get the same comma replacement before being stored in updatedData.
	final EditText desc = (EditText) findViewById(R.id.editDescription);
	desc.addTextChangedListener(new TextWatcher() {

	public void onTextChanged(CharSequence s, int start, int before, int count) {
 
	}
 
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
 
	}
 
	public void afterTextChanged(Editable s) {
	    try {
                String newdesc = desc.getText().toString().replaceAll(",", " -");
                //set the updated data
                updatedData.setDescription(newdesc);
            } catch (Exception e) {
   
            }
 
	  }
	 });
	
	 // Coordinate text is copied unchanged. For an update, whatever the boxes hold is what gets
	 // saved. For a new spot, saveData later overwrites it with the fix's coordinates or with "0".
	 final EditText lat = (EditText) findViewById(R.id.editTextLatitude);
	lat.addTextChangedListener(new TextWatcher() {

	public void onTextChanged(CharSequence s, int start, int before, int count) {
 
	}
 
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
 
	}
 
	public void afterTextChanged(Editable s) {
	    updatedData.setLatitude(lat.getText().toString());
	 }
	});
	    
	final EditText lng = (EditText) findViewById(R.id.editTextLongitude);
	lng.addTextChangedListener(new TextWatcher() {

	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	 
	    }
	 
	    public void beforeTextChanged(CharSequence s, int start, int count,
		    int after) {
	 
	    }
	 
	    public void afterTextChanged(Editable s) {
		updatedData.setLongitude(lng.getText().toString());
	     }
	});
    }
    
    
    
    
    /**
     * The save button is the only route into saveData.
     */
    private void initSavedButton() {
        Button saved = (Button) findViewById(R.id.button_saveData);

        saved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
		saveData();

                
            }
        });
    }
    
     /**
      * Cancel writes nothing and opens the spot list.
      */
     private void initCancelButton() {
        Button saved = (Button) findViewById(R.id.button_Cancel);

        saved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
		Intent intent = new Intent(GoFishingUpDateLocationActivity.this, GoFishingDisplayLocationDataActivity.class);
		startActivity(intent);
            }
        });
    }
     
     //delete spots
     private void initDeleteCatchButton(){
	// Deletion needs confirmation: only the OK button calls deleteSpot, and Cancel just closes the
	// dialog.
	final Button deleteCatch = (Button) findViewById(R.id.button_deleteSpot);
	deleteCatch.setOnClickListener(new  View.OnClickListener() {
	public void onClick(View v) {
	    //popup dialog for the user
	    AlertDialog alertDialog = new AlertDialog.Builder(GoFishingUpDateLocationActivity.this).create();
	    alertDialog.setTitle("Delete Spot");
	    alertDialog.setMessage("Delete this recorded fishing spot?");
	    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		    deleteSpot();
		    
		}
	    });    
	    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Cancel", new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
		    
		    
		}
	    });
	    alertDialog.show();
	    
	    
	}
	});
     }
     
     /**
      * Reads the id back from the label and deletes that row. On success it shows "Deleted!",
      * hides the form and opens the spot list when the fade ends; on failure nothing changes on
      * screen.
      */
     private void deleteSpot(){
	TextView txtID = (TextView) findViewById(R.id.txtUpdateSpotID);
	// The delete button is disabled and hidden in new mode, so the label holds a numeric id here
	// rather than "New".
	long spotID = Long.valueOf(txtID.getText().toString());
	//delete spot from database
	DBAdapter db = new DBAdapter(GoFishingUpDateLocationActivity.this);
	db.open();
	    boolean success = db.deleteFishingSpot(spotID);
	db.close();
	if(success){
	    TextView txtSaved = (TextView) findViewById(R.id.txtSpotSaved);
	    txtSaved.setText("Deleted!");
	    txtSaved.setVisibility(View.VISIBLE);
		 Animation fade1 = AnimationUtils.loadAnimation(GoFishingUpDateLocationActivity.this, R.anim.fade_out);
			      
			// set animation listener
	    fade1.setAnimationListener(new Animation.AnimationListener() {
			    
		// Navigation waits for the fade-out to end, so the confirmation text stays visible for the
		// animation's length.
		public void onAnimationEnd(Animation animation) {
		    //make invisible when animation Ends
		    txtSaved.setVisibility(View.INVISIBLE);
		    Intent intent = new Intent(GoFishingUpDateLocationActivity.this, GoFishingDisplayLocationDataActivity.class);
		    startActivity(intent);
		    
				    
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
				    
		}
				   
	    });
		    
	    txtSaved.startAnimation(fade1);
	    // Called right after the fade starts, so the form disappears while "Deleted!" is still
	    // fading.
	    clearScreenSelections();
			     
	}//end of success
	
     }
     
     
     /**
      * A new spot is inserted only when a fix with accuracy of 16 meters or better exists.
      * Otherwise a dialog offers to wait (OK) or to save with "0" coordinates. An existing spot is
      * updated directly from updatedData.
      */
     private void saveData(){
	//check to see if the spot has an id set to new otherwise a listing spot
	TextView txtID = (TextView) findViewById(R.id.txtUpdateSpotID);
	String spotID = txtID.getText().toString();
	
	boolean success = false;
	// The ID label reads "New" only when onCreate took the no-extras path.
	if(spotID.equalsIgnoreCase("New")){
	    //This is a new location verify location and then added it to the database
	    //If there is no currentlocation set then display an error
	    float gpsAccuracy = 1000;
	    boolean gpsHasAccuracy = false;
	    if(currentBestLocation == null){
		gpsHasAccuracy = false;
		gpsAccuracy = 1000;
				    
	    }else{
		gpsAccuracy = currentBestLocation.getAccuracy();
		gpsHasAccuracy = currentBestLocation.hasAccuracy();
				    
	    }
	    // Example: accuracy 22.5 shows the dialog, while accuracy 9.0 saves at once with the fix's
	    // full-precision coordinates rather than the trimmed display text.
	    if(gpsHasAccuracy)
	    {
		if(gpsAccuracy >16 )
		{
		    AlertDialog alertDialog = new AlertDialog.Builder(GoFishingUpDateLocationActivity.this).create();
		    alertDialog.setTitle("Can't Find Location!");
		    alertDialog.setMessage("Position Accuracy = " + String.valueOf(gpsAccuracy) + "m."
			    + "  Please wait while GPS position is acquired. Location information for this sighting will not be accurate."
			    + "  Press OK to wait for position to be acquired.  This may take "
			    + " up to a minute depending on your device's capability. Press Save w/o Location if you don't want to wait." 
			    + " You can manually enter coordinates at a later date using the 'Missing Data' option in Manage Data.");
		    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				    
			}
		    });
		    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Save w/o Location", new    DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			    //Save the spot without coordinates
			    updatedData.setLatitude("0");
			    updatedData.setLongitude("0");
			    saveLocation();
			}
		    });
		    alertDialog.show();
		    
		}else{
		    //Save the spot with the current coordinates
		    updatedData.setLatitude(String.valueOf(currentBestLocation.getLatitude()));
		    updatedData.setLongitude(String.valueOf(currentBestLocation.getLongitude()));
		    saveLocation();
		    
		}
	    }else{
		AlertDialog alertDialog = new AlertDialog.Builder(GoFishingUpDateLocationActivity.this).create();
		alertDialog.setTitle("Can't Find Location!");
		alertDialog.setMessage("Position Accuracy = " + String.valueOf(gpsAccuracy) + "m."
			+ "  Please wait while GPS position is acquired. Location information for this sighting will not be accurate."
			+ "  Press OK to wait for position to be acquired.  This may take "
			+ " up to a minute depending on your device's capability. Press Save w/o Location if you don't want to wait." 
			+ " You can manually enter coordinates at a later date using the 'Missing Data' option in Manage Data.");
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK", new    DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			    
		    }
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Save w/o Location", new    DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		    //Save the spot without coordinates
		    updatedData.setLatitude("0");
		    updatedData.setLongitude("0");
		    saveLocation();
		}
	    });
	    alertDialog.show();
	    }
	}else{
	    //this is a saved spot and just update the data
	    DBAdapter db = new DBAdapter(this);
	    db.open();
		// updatedData is the loaded spot with the watchers' edits applied, so the row it updates
		// is the one from the intent data.
		success = db.updateFishingSpot(updatedData);
	    db.close();
	}
	//display the saved notification
	if(success){
	    TextView txtSaved = (TextView) findViewById(R.id.txtSpotSaved);
	    txtSaved.setText("Saved!");
	    txtSaved.setVisibility(View.VISIBLE);
		 Animation fade1 = AnimationUtils.loadAnimation(GoFishingUpDateLocationActivity.this, R.anim.fade_out);
			      
			// set animation listener
	    fade1.setAnimationListener(new Animation.AnimationListener() {
			    
		public void onAnimationEnd(Animation animation) {
		    //make invisible when animation Ends
		    txtSaved.setVisibility(View.INVISIBLE);
		    Intent intent = new Intent(GoFishingUpDateLocationActivity.this, GoFishingDisplayLocationDataActivity.class);
		    startActivity(intent);
		    
				    
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
				    
		}
				   
	    });
		    
	    txtSaved.startAnimation(fade1);
	    
	}
	
	
    }
     
     /**
      * Inserts updatedData as a new row. On success it shows "Saved!" and opens the spot list when
      * the fade ends; a failed insert leaves the screen as it is with no message.
      */
     private void saveLocation(){
	DBAdapter db = new DBAdapter(this);
	db.open();
	boolean success = db.insertFishingSpot(updatedData);
	db.close();
	if(success){
	    TextView txtSaved = (TextView) findViewById(R.id.txtSpotSaved);
	    txtSaved.setText("Saved!");
	    txtSaved.setVisibility(View.VISIBLE);
		 Animation fade1 = AnimationUtils.loadAnimation(GoFishingUpDateLocationActivity.this, R.anim.fade_out);
			      
			// set animation listener
	    fade1.setAnimationListener(new Animation.AnimationListener() {
			    
		public void onAnimationEnd(Animation animation) {
		    //make invisible when animation Ends
		    txtSaved.setVisibility(View.INVISIBLE);
		    Intent intent = new Intent(GoFishingUpDateLocationActivity.this, GoFishingDisplayLocationDataActivity.class);
		    startActivity(intent);
		    
				    
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
				    
		}
				   
	    });
		    
	    txtSaved.startAnimation(fade1);
	}
     }
     
    
    
    /**
     * Hides and empties the form after a delete so nothing more can be saved or deleted during the
     * fade. Clearing the boxes fires the text watchers, leaving updatedData with empty name,
     * description and coordinates.
     */
    private void clearScreenSelections(){
        Button saved = (Button) findViewById(R.id.button_saveData);
        saved.setVisibility(View.INVISIBLE);
        Button canceled = (Button) findViewById(R.id.button_Cancel);
        canceled.setVisibility(View.INVISIBLE);
        Button deleteSpot= (Button) findViewById(R.id.button_deleteSpot);
	deleteSpot.setVisibility(View.INVISIBLE);
	EditText editLoc = (EditText) findViewById(R.id.editLocation);
	editLoc.setText("");
	editLoc.setVisibility(View.INVISIBLE);
	EditText editDesc = (EditText) findViewById(R.id.editDescription);
	editDesc.setText("");
	editDesc.setVisibility(View.INVISIBLE);
	EditText editLat = (EditText) findViewById(R.id.editTextLatitude);
	editLat.setText("");
	editLat.setVisibility(View.INVISIBLE);
	EditText editLong = (EditText) findViewById(R.id.editTextLongitude);
	editLong.setText("");
	editLong.setVisibility(View.INVISIBLE);
    }
    
    
    
    /**
     * Fills the conditions panel from AppPrefs, using "No Data" (or "0.00" for pressure) for any
     * missing key. The coordinate labels show the Latitude and Longitude fields as they stand,
     * until onResume replaces them with status text.
     */
    public void initConditions(){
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
	
 
    
    /**
     * GONE removes the ad view from the layout so it takes no space.
     */
    void disableAds() {
	AdView adview = (AdView) findViewById(R.id.adView);

	adview.setVisibility(View.GONE);
    }

    /**
     * Makes the ad view visible and asks it to load an ad with a default AdRequest.
     */
    void enableAds() {
	AdView adview = (AdView) findViewById(R.id.adView);
	adview.setVisibility(View.VISIBLE);
		
	AdRequest adRequest = new AdRequest();
	adview.loadAd(adRequest);
			
    }

    

    
    
}
