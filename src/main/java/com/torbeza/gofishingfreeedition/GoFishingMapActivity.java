/*
 * Shows fishing spots or catch locations as markers on a Google map. onCreate reads an upgrade
 * flag from shared preferences and wires the location and satellite toggle buttons. It then runs
 * the DBAdapter query chosen by the intent's "mapAction" extra, adds one marker per returned
 * record, and animates the camera to a bounds box that holds every marker. The buttons and the
 * marker code all act on the shared googleMap field, which stays null if the map could not be
 * obtained. onResume checks Google Play services each time the screen shows, and onPause finishes
 * the activity, so leaving the map ends it.
 */
package com.torbeza.gofishingfreeedition;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Lets lint accept newer Display calls such as getSize in this class; the SDK_INT check in
 * onCreate falls back to getWidth and getHeight on older devices.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class GoFishingMapActivity extends FragmentActivity {

	
	/**
	 * Menu.FIRST is 1, so the Help item's ID is 2; onOptionsItemSelected matches on this value.
	 */
	private static final int HELP = Menu.FIRST +1;
	
	 
	// Google Map
    GoogleMap googleMap;
    /**
     * Set in onCreate from the "settingsInfo" preference; it decides whether catch markers show
     * their details or the premium-feature notice, while spot markers ignore it.
     */
    boolean hasUpgrade = false;

	/**
	 * Steps run in a fixed order: the buttons are wired first, data is loaded next, the screen is
	 * measured before the camera update that needs its size, and markers are built only once a map
	 * exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
			super.onCreate(savedInstanceState);
			setContentView(R.layout.map);
			
			// Mode 0 is Context.MODE_PRIVATE; a missing key yields "no data", which differs from
			// the compared value, so hasUpgrade stays false.
			SharedPreferences currentPreferences = getSharedPreferences("AppPrefs", 0);			
			String name = currentPreferences.getString("settingsInfo",
					"no data");
			
			// Upgrade is unlocked when the stored settings value matches
			if(name.equals("HYer^%sw11&gjhi")) hasUpgrade = true;
			else hasUpgrade = false;
			
	        // Show locate button
			initLocationButton();
			
			// Show Satelite button
			initSateliteButton();
			
			// At most one of these is filled, chosen by the action: spots for "ShowSpot", fishData
			// for the three catch actions; the other stays null.
			ArrayList<FishingSpot> spots = null;
			CatchLocation[] fishData = null;
			
			String theAction = null;
			
			
	        // get intent data
	        Bundle extras = getIntent().getExtras();
	        // Each branch opens the adapter just around its single query and closes it right
	        // after, so no connection is held while the map is drawn.
	        DBAdapter db = new DBAdapter(this);
	        
	        if(extras != null)
	        {
	        		// Actions are compared ignoring case, so "showspot" selects the same query as
	        		// "ShowSpot"; an action matching no branch leaves both result holders null.
	        		theAction = extras.getString("mapAction");
	                
	                if(theAction.equalsIgnoreCase("ShowSpot")){
	                	db.open();
		                spots = db.getSpotDataforMap(extras.getString("theSpecies"));
		                db.close();
	                }
	                else if(theAction.equalsIgnoreCase("ShowFish")){
	                	String conditions = extras.getString("condition");
	                	
	                	db.open();
		                fishData = db.getCatchLocation(conditions, extras.getString("theSpecies"));
		                db.close();
	                }
	                else if(theAction.equalsIgnoreCase("ShowFishByDate")){
	            		
	                	db.open();
			            // Passes the "From" and "To" strings, the "TheYear" flag (false when the
			            // extra is absent, per Bundle.getBoolean) and the species to the date
			            // query.
			            fishData = db.getCatchLocationByDate(extras.getString("From"), extras.getString("To"), extras.getBoolean("TheYear"), extras.getString("theSpecies"));
			            db.close();
	                }
	            	else if(theAction.equalsIgnoreCase("ShowLocation")){
	            		
	                	db.open();
			            // Distance, latitude and longitude arrive as strings and are handed on as
			            // strings; no parsing happens here.
			            fishData = db.aggregateNearByForMap(extras.getString("Distance"), extras.getString("Lat"), extras.getString("Lng"), extras.getString("theSpecies"));
			            db.close();
	                }
	        }
	        
	        //Get screen size to fit the markers on screen
	        int mapWidth, mapHeight;
	        // The screen size is used as the map's size because
	        // CameraUpdateFactory.newLatLngBounds with explicit width and height can be applied
	        // before the map view is laid out, which the overload without a size cannot.
	        Point size = new Point();
	        WindowManager w = getWindowManager();
	        
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	            w.getDefaultDisplay().getSize(size);
	            mapWidth = size.x;
	            mapHeight = size.y;
	        }else{
	            Display d = w.getDefaultDisplay();
	            mapWidth = d.getWidth();
	            mapHeight = d.getHeight();
	        }       
		    
			// Loading map
	        googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	        // Without usable map services there is no map; onResume then offers the recovery
	        if (googleMap == null) return;
	        
	        // The map starts in normal mode; the satellite button switches between this and
	        // satellite by reading its own label.
	        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
	        
	        //Build Markers around points that will be displayed
	        LatLngBounds.Builder builder = new LatLngBounds.Builder();
	        
	        //Catch species
	        String catches = "Catches: \n";
				
	        //No Upgrade Mesage
	        String notAllowed = "This is a premium feature.  Upgrade will display sighting and kill " +
	        						"information associated with this spot.  \n\nUse Upgrade button on Record Sighting page.";
	        
	        
	        //Display Spot information
	        if(theAction.equalsIgnoreCase("ShowSpot") && spots.size() >0){
	        	
	        	
	        	for(int i=0; i< spots.size(); i++) {
	        		
	        		
	        		// Each point widens the bounds builder, so the final camera update frames
	        		// every marker with 100 pixels of padding.
	        		LatLng point = new LatLng(Double.valueOf(spots.get(i).getLatitude()), Double.valueOf(spots.get(i).getLongitude()));
	        		builder.include(point);
	        		
	        		//get spot kill info
	        		int [] TheCatches = spots.get(i).getCaughtSpecies();
	        		// The counts and names are read in parallel: index k of getCaughtSpecies pairs
	        		// with index k of getSpeciesNames, so the names array must be at least as long
	        		// as the counts array.
	        		String [] theSpecies = spots.get(i).getSpeciesNames();				        		
	        		
	        		//Check if any catches recorded
	        		String itemInfo = catches;
	        		
	        		// Only species with a positive count are listed. For counts {0, 2} and names
	        		// {"Bluegill", "Walleye"} the snippet becomes "Catches: \n" followed by
	        		// "\nWalleye: 2"; a spot with no catches keeps just the header.
	        		for(int k=0; k < TheCatches.length; k++){
	        			if(TheCatches[k] > 0){
	        				itemInfo += "\n" + theSpecies[k] + ": " + TheCatches[k];
	        			}
	        		}
	        		
	        		
	        		// An anchor of (0.5, 0.5) centers the boat icon on the coordinate instead of
	        		// the default bottom-center; the snippet is displayed through the
	        		// SnippetAdapter set after the loop.
	        		googleMap.addMarker(new MarkerOptions()
				        .anchor(0.5f, 0.5f)
				    	.position(point)
				        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mapboat))
				        .title(spots.get(i).getSpotName())
				        .snippet(itemInfo));
	        	}
	        	
		        //Set PopUp
		        googleMap.setInfoWindowAdapter(new SnippetAdapter(getLayoutInflater()));
		        
		        //Calculate to fit all markers on screen
		        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mapWidth, mapHeight, 100));
		      
	        }
	        //Catch Display
	        else if(theAction.equalsIgnoreCase("ShowFish") ||
	        		theAction.equalsIgnoreCase("ShowFishByDate") ||
	        		theAction.equalsIgnoreCase("ShowLocation")){
	        	// Catch markers are drawn only for a non-empty array; an empty result adds nothing
	        	// and shows no dialog, since the "No Data" alert belongs to the outer if/else.
	        	if((fishData.length >0)){
	        		
	        		for(int i=0; i< fishData.length; i++) {
	        			
	        		double latt = Double.valueOf(fishData[i].getLatitude());
	        		double lngg = Double.valueOf(fishData[i].getLongitude());
	        		
	        		LatLng point = new LatLng(latt, lngg);
	        		builder.include(point);	            		
	        		
	        		// The snippet holds the species, days fished, a blank line, the methods, then
	        		// the latitude and longitude on separate lines.
	        		String itemInfo = fishData[i].getSpecies();
	        		itemInfo += "\nDays Fished Here: " + fishData[i].getDaysFished();
	        		itemInfo += "\n\nMethods Used:\n" + fishData[i].getMethods();
	        		itemInfo += "\nGPS Coordinates:\n" + fishData[i].getLatitude() + ",\n" + fishData[i].getLongitude();
	        		
	        		// Both branches add the same icon and title; only the snippet differs, so
	        		// without the upgrade the catch locations still appear but their details are
	        		// replaced by notAllowed.
	        		if(hasUpgrade){
		        		googleMap.addMarker(new MarkerOptions()
					        .anchor(0.5f, 0.5f)
					    	.position(point)
					        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mybluegillh))
					        .title("Catch!")
					        .snippet(itemInfo));
	        		}
	        		else{
	        			googleMap.addMarker(new MarkerOptions()
					        .anchor(0.5f, 0.5f)
					    	.position(point)
					        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mybluegillh))
					        .title("Catch!")
					        .snippet(notAllowed));
	        		}

	        	}
		        //Set PopUp
		        googleMap.setInfoWindowAdapter(new SnippetAdapter(getLayoutInflater()));
		        
		        //Calculate to fit all markers on screen
		        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mapWidth, mapHeight, 100));
	        }
	        }else {
	        	// Reached when the action is "ShowSpot" with an empty list or matches none of the
	        	// catch actions; pressing OK finishes the activity.
	        	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	        	alertDialog.setTitle("No Data");
	        	alertDialog.setMessage("No data is available for the mapping function.");
	        	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
	        	});
	        	alertDialog.show();
	        }
	}
	
	/**
	 * Adds one Help item in group 0 with order 0; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		//Group, ID, Order, actual Text
		menu.add(0, HELP,0, "Help");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		try 
		  {
		      // Only HELP is handled; any other ID falls out of the switch to the false return,
		      // letting the framework process it.
		      switch(item.getItemId()) 
		      {//Switch on the ID of the item, in this case, the button that triggered it.
		      
			  case HELP:
			  {
				  AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		        	alertDialog.setTitle("Help");
		        	alertDialog.setMessage("1.This screen displays either 'Fishing Spots' or " +
		        			"'Catches' on a map.\n" +
		        			"2. Catches are represented as a fish, spots are represented as a boat.\n" +
		        			"3. Touch a fish or spot to get more information.\n" +
		        			"4. The map is displayed as a 'best fit' of the data displayed.  " +
		        			"You may have to zoom in or out to get the desired level of detail.");
		        	// The listener is empty because an AlertDialog button dismisses the dialog by
		        	// itself.
		        	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
						}
		        	});
		        	alertDialog.show();
		        	return true;
		      }
		      }
		  } 
		  catch(Exception e)
		  {
			  
		  }
		// Also reached when building or showing the dialog throws, since the catch block discards
		// the exception.
		return false;
	}
	
	
	/**
	 * Finishing on every pause means each visit builds the map afresh from the intent instead of
	 * resuming old markers.
	 */
	@Override

	  public void onPause() {

	    super.onPause();
	    finish();
	  }
	
	@Override
	public void onResume() {
	    super.onResume();

	    // Runs on every resume, including right after onCreate, so missing Play services are
	    // reported even when onCreate returned early without a map.
	    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

	    if (status != ConnectionResult.SUCCESS) {
	      // Recoverable statuses get the Play services error dialog, whose dismissal finishes this
	      // activity; any other status shows a toast and finishes at once.
	      if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
	        ErrorDialogFragment.newInstance(status)
	        .show(getSupportFragmentManager(), "errorDialog");
	      } else {
	        Toast.makeText(this, "Google Maps V2 is not available!",
	            Toast.LENGTH_LONG).show();
	        finish();
	      }
	    }
	  }
	
	/**
	 * The button's label holds its state: "Location On" (any case) means the my-location layer is
	 * off and a tap turns it on; any other label turns it off. Clicks use googleMap, so they
	 * depend on onCreate having obtained the map.
	 */
	private void initLocationButton(){
		
	    final Button locationbtn = (Button) findViewById(R.id.button_showme);
	    locationbtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	           
	            if(locationbtn.getText().toString().equalsIgnoreCase("Location On"))   
	            {
	            	locationbtn.setText("Location Off");
	            	
	                googleMap.setMyLocationEnabled(true);                  
	                googleMap.getMyLocation();
	            }
	            else
	            {
	            	locationbtn.setText("Location On");
	                googleMap.setMyLocationEnabled(false);
	            }
	        }
	    });	
	}
	
	/**
	 * The label "Satelite View" (any case) means the map is in normal mode, so a tap switches to
	 * satellite and relabels to "Terrain View"; any other label switches back to normal.
	 */
	private void initSateliteButton(){
		
	    final Button satelitebtn = (Button) findViewById(R.id.button_satelite);
	    satelitebtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	           
	            if(satelitebtn.getText().toString().equalsIgnoreCase("Satelite View"))   
	            {
	                googleMap.setMapType (GoogleMap.MAP_TYPE_SATELLITE); 
	                satelitebtn.setText("Terrain View");
	            }
	            else
	            {
	                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
	                satelitebtn.setText("Satelite View");
	            }
	        }
	    });	
	}

	  /**
	   * Wraps the Play services error dialog in a DialogFragment so the fragment manager owns it,
	   * and closing it finishes the host activity.
	   */
	  public static class ErrorDialogFragment extends DialogFragment {
	    static final String ARG_STATUS = "status";

	    // Get an instance of the dialog fragment with proper information.
	    static ErrorDialogFragment newInstance(int status) {
	      // The status goes into the arguments Bundle because the framework keeps fragment
	      // arguments when it recreates the fragment.
	      Bundle args = new Bundle();      
	      args.putInt(ARG_STATUS, status);
	      ErrorDialogFragment result = new ErrorDialogFragment();
	      result.setArguments(args);
	      return result;
	    }

	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {

	      // Only shown when Google Play services is not available
	      int status = getArguments().getInt(ARG_STATUS);

	      // 0 is the request code Play services uses if the dialog starts a resolution activity.
	      return GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0);
	    }

	    /**
	     * getActivity returns null once the fragment is detached, so the check avoids a crash when
	     * dismissal happens after that.
	     */
	    @Override
	    public void onDismiss(DialogInterface dlg) {
	      //Close activity
	      if (getActivity() != null) {
	        getActivity().finish();
	      }
	    }
	  }
}
