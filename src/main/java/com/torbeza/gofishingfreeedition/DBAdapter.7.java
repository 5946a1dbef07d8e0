package com.torbeza.gofishingfreeedition;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads and updates the catches table through db. The read methods print and swallow any
 * exception. updateCatch has no handler, so its errors reach the caller.
 */
public class DBAdapter {

	private SQLiteDatabase db;
	private final Context context;

	/**
	 * Builds the catch-by-spot report into t1. It writes a header, then one row per species caught
	 * at each named spot, then "No Catches!" rows for the spots from getUnMatchedSpots, and
	 * finally a grey footer. theSpecies filters the catches unless it is "None". Returns true when
	 * there is at least one matched or unmatched spot, and false on any exception.
	 */
	public boolean byFishingSpot(Context theContext, TableLayout t1, String theSpecies) {

		boolean foundData = false;
		
		/*
		 * Passed table layout from the activity named t1.  This will contain
		 * all of the data reported to the user.
		 */
		
		/*
		 * Will hold the groupings of FishingSpot objects containing
		 * grouped fishing spot and species data as FishingSpot objects in the 
		 * spotData array.
		 */
		ArrayList<FishingSpot> spotData = new ArrayList<FishingSpot>();
		
		/*
		 * Used to store individual records grouped together into a single FishingSpot 
		 * instance stored in the spotData array.
		 */
		FishingSpot currentSpot = null;

		/*
		 * spotLocations will contain FishingSpot objects representing fishing 
		 * locations that have been found in the FishingSpot lookup table.  
		 * FishingSpot objects stored in spotLocations are a cleaned up subset 
		 * of the FishingSpot objects contained in the spotData array.  These records 
		 * reflect spots that correspond with records maintained in the FishingSpot 
		 * lookup table.
		 */
		ArrayList<FishingSpot> spotLocations = new ArrayList<FishingSpot>();

		
		ArrayList<FishingSpot> unMatchedSpots;
		String query = "";
		int[] FishCount;
		
        try
        {   
            /*
             * Get the distinct species in the database
             */
            query = "Select Distinct (species) FROM catches ORDER BY species";
            
            Cursor cursor = db.rawQuery(query, null);
            // caughtSpecies lists every species in the table, not just the filtered one, so
            // FishCount slot k always stands for caughtSpecies[k]. The report rows rely on this
            // pairing to print a species name beside its count.
            String[] caughtSpecies = new String[cursor.getCount()];
            
            int y = 0;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                caughtSpecies[y] = cursor.getString(0);
                y++;
                cursor.moveToNext();
            }
            cursor.close();

            
            /*
             * Restrict the catches to the selected species unless "None" was chosen.
             */
            String conditions = "";
            String[] conditionArgs = null;
            // Any casing of "None" means no filter. Otherwise the species is passed as a bound
            // argument rather than spliced into the SQL.
            if (theSpecies.equalsIgnoreCase("None") != true) {
                conditions = " WHERE species = ?";
                conditionArgs = new String[] { theSpecies };
            }

            /*
             * This string will be the set of catch records to be returned for the current
             * grouping process.
             */
            String querySQL = "SELECT  latitude, longitude, species FROM catches" + conditions + " ORDER BY latitude*longitude";
        
            // Grouping below compares each row only with the first point of the open group. Two
            // catches merge only if no row outside their group falls between them in this
            // latitude*longitude order. Near points that sort apart end up in separate groups.
            cursor = db.rawQuery(querySQL, conditionArgs);
            
            /*
             * We will have an array of integers reflecting the number of fish captured for 
             * each fish species for the current set of spots to be consolidated into a 
             * single display record on the report.  For a record set containing the species
             * carp, pike, walleye, and perch, we will find 4 distict species and initialize
             * the array to 4 integers as the following ...
             * 
             * [0,0,0,0] 
             * 
             * Tracking the fish species will allow the report writer to display only 
             * fish of the species that have been caught at the current fishing location.
             */
            FishCount = new int[caughtSpecies.length];
            
            /*
             * Tracks latitude and longitude in raw format.
             */
            double firstRecLat = 99.00;
            double firstRecLong = 99.00;
            double lastRecLat = 99.00;
            double lastRecLong = 99.00;

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
            
            	String clat = cursor.getString(0);
            	String clong = cursor.getString(1);
            	String cspecies = cursor.getString(2);
            	
            	/* 
                 * Truncate overly long latitude and longitude strings.
                 */
                if (clat.length() > 10) {
                	// A latitude longer than 10 characters is cut to its first 9, so "41.12345678"
                	// becomes "41.123456", while a 10-character one is kept whole. Longitude works
                	// the same way, with 11 and 10.
                	clat = clat.substring(0, 9);
                }
                if (clong.length() > 11) {
                	clong = clong.substring(0, 10);
                }

            	
            	// 99.00 lies outside the latitude range of -90 to 90, so it marks that no group is
            	// open yet; it holds only for the first row.
            	if (firstRecLat == 99.00) {
            		/*
            		 * First pass of loop, set grouping coordinates
            		 * and tally species.
            		 */
            		firstRecLat = Double.valueOf(clat);
            		firstRecLong = Double.valueOf(clong);
            		lastRecLat = Double.valueOf(clat);
            		lastRecLong = Double.valueOf(clong);
            		currentSpot = new FishingSpot();

            		/* 
            		 * Count the catch for the species of this row.
            		 */
            		for (int count = 0; count < caughtSpecies.length; count++) {
            			// Matching ignores case while DISTINCT does not, so a row counts in every
            			// slot whose name equals its species ignoring case.
            			if (cspecies.equalsIgnoreCase(caughtSpecies[count])) {
            				FishCount[count] = FishCount[count] + 1;
            			}
            		}
              
            		currentSpot.setLatitude(clat);
            		currentSpot.setLongitude(clong);
            	} else if (firstRecLat == Double.valueOf(clat) && firstRecLong == Double.valueOf(clong)) {
            		/*
            		 * We know that the current point is in the same spot as 
            		 * the grouping process currently defined by firstRecLat
            		 * and firstRecLong.
            		 */
            		for (int count = 0; count < caughtSpecies.length; count++) {
            			if (cspecies.equalsIgnoreCase(caughtSpecies[count])) {
            				FishCount[count] = FishCount[count] + 1;
            			}
            		}
               	} else if (LocationServices.calculateDistance(firstRecLat, firstRecLong, Double.valueOf(clat), Double.valueOf(clong)) < 0.13) {
            		/*
            		 * The current point is not at the same spot as firstRecLat and
            		 * firstRecLong, but lies within a distance of 0.13 of it, so it
            		 * joins the current grouping.
            		 */
            		lastRecLat = Double.valueOf(clat);
            		lastRecLong = Double.valueOf(clong);
            		
            		for (int count = 0; count < caughtSpecies.length; count++) {
            			if (cspecies.equalsIgnoreCase(caughtSpecies[count])) {
            				FishCount[count] = FishCount[count] + 1;
            			}
            		}
            	} else {
                    // First and last still being equal means no row joined through the distance
                    // branch, so the group sits at its first point and needs no midpoint. The
                    // coordinates are rewritten from the parsed doubles, so their text may differ
                    // from the stored strings.
                    if (firstRecLat == lastRecLat && firstRecLong == lastRecLong) {
                    	currentSpot.setLatitude(String.valueOf(firstRecLat));
                        currentSpot.setLongitude(String.valueOf(firstRecLong));
                    } else {
                    	/* 
                    	 * Calculate geo point between first and last.	
                    	 */
                    	double[] geoPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                   		// String.valueOf on the midpoint must give at least 9 characters here and
                   		// 10 for longitude. A shorter form such as "41.5" throws, and the catch at
                   		// the end of the method then ends the report with a false result.
                   		currentSpot.setLatitude(String.valueOf(geoPoint[0]).substring(0, 9));
                   		currentSpot.setLongitude(String.valueOf(geoPoint[1]).substring(0, 10));
                    }
                
                    /* 
                     * Add the FishingSpot point object to the spotData array
                     */
                    currentSpot.setCaughtSpecies(FishCount);
                    spotData.add(currentSpot);
                   
                    // Reached when the row lies 0.13 or more from the first point. The open group
                    // was closed above, and this row opens the next one and is counted in the loop
                    // below.
                    firstRecLat = Double.valueOf(clat);
                    firstRecLong = Double.valueOf(clong);
                    lastRecLat = Double.valueOf(clat);
                    lastRecLong = Double.valueOf(clong);
                    currentSpot = new FishingSpot();
                    // A fresh array keeps increments for the new group from touching the array
                    // just handed to the closed spot.
                    FishCount = new int[caughtSpecies.length];
                    currentSpot.setLatitude(clat);
            		currentSpot.setLongitude(clong);
                    /*
                     * We are now in the proper grouping.  Let's increment
                     * the count for the current species.
                     */
                    for (int count = 0; count < caughtSpecies.length; count++) {
                    	if (cspecies.equalsIgnoreCase(caughtSpecies[count])) {
                			FishCount[count] = FishCount[count] + 1;
                		}
                	}
               }
               cursor.moveToNext();
            }
            cursor.close();

            /* 
             * Add the last open grouping.
        	 */
            if (currentSpot != null) {
                currentSpot.setCaughtSpecies(FishCount);
                spotData.add(currentSpot);
            }

            ArrayList<String> foundSpots = new ArrayList<String>();
            String spot; 
            Iterator<FishingSpot> locationIterator = spotData.iterator();
            while (locationIterator.hasNext()) {
           		currentSpot = locationIterator.next();
           		// Groups for which getSpot returns "No Match" get no name and do not appear in the
           		// report. Only matched names are passed on to getUnMatchedSpots.
           		spot = getSpot(Double.valueOf(currentSpot.getLatitude()), Double.valueOf(currentSpot.getLongitude())); 
           		if (spot.equalsIgnoreCase("No Match") != true) {
           			currentSpot.setSpotName(spot);
           			foundSpots.add(spot);
           			spotLocations.add(currentSpot);
           		}
            }
           
            unMatchedSpots = getUnMatchedSpots(foundSpots);
            Iterator<FishingSpot> unMatched = unMatchedSpots.iterator();

            /*
             * Header row of the report table.
             */
            
            TableRow tr = new TableRow(theContext);
            tr.setBackgroundColor(Color.GRAY);
            tr.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            
            TextView labelTV = new TextView(theContext);
            labelTV.setText("  Fishing Spot ");
            labelTV.setTypeface(null, Typeface.BOLD);
            labelTV.setTextColor(Color.RED);
            labelTV.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
            tr.addView(labelTV);
            
            TextView labelTV1 = new TextView(theContext);
            labelTV1.setText("  Species ");
            labelTV1.setTypeface(null, Typeface.BOLD);
            labelTV1.setTextColor(Color.RED);
            labelTV1.setLayoutParams(new TableRow.LayoutParams(
            		LayoutParams.WRAP_CONTENT,
            		LayoutParams.WRAP_CONTENT));
            tr.addView(labelTV1);

            TextView labelTV2 = new TextView(theContext);
            labelTV2.setText("  # Caught ");
            labelTV2.setTypeface(null, Typeface.BOLD);
            labelTV2.setTextColor(Color.RED);
            labelTV2.setLayoutParams(new TableRow.LayoutParams(
            		LayoutParams.WRAP_CONTENT,
            		LayoutParams.WRAP_CONTENT));
            tr.addView(labelTV2);

            t1.addView(tr,new TableLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

            int k;
            
            if (foundSpots.size() > 0 || unMatchedSpots.size() > 0) {
            	foundData = true;
            	// "0" only has to differ from the first spot name so that name is printed. After
            	// that, a name is shown only on the first row of a run of rows whose names are
            	// equal ignoring case.
            	String lastSpot = "0";
            	
            	/* 
                 * A colorFlag variable is used to alternate row colors on the 
                 * output table.  Display records found along lookup table 
                 * location records first!
                 */
            	int colorFlag = 0;
            	// colorFlag is not reset between this loop and the unmatched one, so row shading
            	// keeps alternating across both lists.
            	Iterator<FishingSpot> spotIterator = spotLocations.iterator();
            	while (spotIterator.hasNext()) {
                	currentSpot = spotIterator.next();
                	
                	/* 
                	 * Extract all the species for all fishing spots.
                	 */
                	int[] catches = currentSpot.getCaughtSpecies();
                	for (k = 0; k < catches.length; k++){
                		// Only species caught at this spot get a row, in the alphabetical order of
                		// caughtSpecies.
                		if (catches[k] > 0) {
                			TableRow tr1 = new TableRow(theContext);
                            if(colorFlag == 0) {
                                tr1.setBackgroundColor(Color.WHITE);
                                colorFlag = 1;
                            } else {
                            	tr1.setBackgroundColor(Color.LTGRAY);
                                colorFlag = 0;
                            }
                            tr1.setLayoutParams(new TableRow.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT));
                            
                            TextView labelTV3 = new TextView(theContext);
                            if (lastSpot.equalsIgnoreCase(currentSpot.getSpotName())) {
                            	labelTV3.setText("  ");
                            } else {
                            	labelTV3.setText(currentSpot.getSpotName() + "  ");
                            	lastSpot = currentSpot.getSpotName();
                            }
                            labelTV3.setTextColor(Color.BLACK);
                            labelTV3.setLayoutParams(new TableRow.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT));
                            tr1.addView(labelTV3);

                            TextView labelTV4 = new TextView(theContext);
                            labelTV4.setText("  " + caughtSpecies[k]);
                            labelTV4.setTextColor(Color.BLACK);
                            labelTV4.setLayoutParams(new TableRow.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT));
                            tr1.addView(labelTV4);
                            
                            TextView labelTV5 = new TextView(theContext);
                            labelTV5.setText("  " + String.valueOf(catches[k]));
                            labelTV5.setTextColor(Color.BLACK);
                            labelTV5.setLayoutParams(new TableRow.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT));
                            tr1.addView(labelTV5);

                            t1.addView(tr1,new TableLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT));                			
                		}
                	}
                }

            	/*
            	 * Display the unmatched spots found by the user!
            	 */
            	TextView labelTV5;
            	while (unMatched.hasNext()) {
            		currentSpot = unMatched.next();

            		TableRow tr1 = new TableRow(theContext);
                    if(colorFlag == 0) {
                        tr1.setBackgroundColor(Color.WHITE);
                        colorFlag = 1;
                    } else {
                    	tr1.setBackgroundColor(Color.LTGRAY);
                        colorFlag = 0;
                    }
                    tr1.setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                                                        
                    TextView labelTV3 = new TextView(theContext);
                    if (lastSpot.equalsIgnoreCase(currentSpot.getSpotName())) {
                    	labelTV3.setText("  ");
                    } else {
                    	labelTV3.setText(currentSpot.getSpotName() + "  ");
                    	lastSpot = currentSpot.getSpotName();
                    }
                    labelTV3.setTextColor(Color.BLACK);
                    labelTV3.setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                    tr1.addView(labelTV3);

                    TextView labelTV4 = new TextView(theContext);
                    labelTV4.setText("  No Catches!");
                    labelTV4.setTextColor(Color.BLACK);
                    labelTV4.setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
                    tr1.addView(labelTV4);

                    labelTV5 = new TextView(theContext);
                    labelTV5.setText("  ");
                    labelTV5.setTextColor(Color.BLACK);
                    labelTV5.setLayoutParams(new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
                    tr1.addView(labelTV5);

                    t1.addView(tr1,new TableLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));                			
            	}
            } else {
            	// These rows and the footer below are built from the context field, not from
            	// theContext.
            	TableRow tr1 = new TableRow(context);
                tr1.setBackgroundColor(Color.WHITE);

                tr1.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT));
                                                    
                TextView labelTV3 = new TextView(context);
                labelTV3.setText("   No Spots Saved");
                labelTV3.setTextColor(Color.BLACK);
                labelTV3.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                tr1.addView(labelTV3);

                t1.addView(tr1,new TableLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));                			

            }
            
            /* 
             * Grey footer row closing off the table.
             */
            TableRow tr1 = new TableRow(context);
            tr1.setBackgroundColor(Color.GRAY);

            tr1.setLayoutParams(new TableRow.LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
                                                
            TextView labelTV3 = new TextView(context);
            labelTV3.setText("   ");
            labelTV3.setTextColor(Color.BLACK);
            labelTV3.setLayoutParams(new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            tr1.addView(labelTV3);

            t1.addView(tr1,new TableLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));          

            
        }catch(Exception e)
        {
        	// Rows already added to t1 before the failure stay in the table; only the return value
        	// reports the failure.
        	e.printStackTrace();
        	foundData = false;
        }

        return foundData;
    }
	
	/*
	 * @Function getMostRecent	Returns an array of up to 10 catch objects holding 
	 * 							the most recently entered catches (highest _id 
	 * 							first) stored in the local SQLite data store.
	 */
	public Catch[] getMostRecent() {
		Catch[] arrCatch = null;
		Catch dCatch;
		int i = 0;
		try {
			// weight is returned under the alias notes: a catch's notes live in the weight column,
			// which is also where updateCatch writes them.
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches ORDER BY _id desc";
				
			Cursor cursor = db.rawQuery(query, null);
			// The array holds the smaller of the row count and 10, matching the loop's cap of ten
			// rows. If an exception occurs before this point, null is returned.
			if (cursor.getCount() < 10) {
				arrCatch = new Catch[cursor.getCount()];
			} else {
				arrCatch = new Catch[10];
			}
			
			dCatch = new Catch();
			cursor.moveToFirst();
			while (!cursor.isAfterLast() && i <= 9) {
				dCatch.setID(cursor.getInt(0));
				dCatch.setSpecies(cursor.getString(1));
				dCatch.setMethod(cursor.getString(2));
				dCatch.setLure(cursor.getString(3));
				dCatch.setBait(cursor.getString(4));
				dCatch.setColor(cursor.getString(5));
				dCatch.setCatchdate(cursor.getString(6));
				dCatch.setWindDirection(cursor.getString(7));
				dCatch.setWindSpeed(cursor.getString(8));
				dCatch.setCloudCover(cursor.getString(9));
				dCatch.setTemperature(cursor.getInt(10));
				dCatch.setLatitude(cursor.getString(11));
				dCatch.setLongitude(cursor.getString(12));
				dCatch.setWeatherConditions(cursor.getString(13));
				dCatch.setNotes(cursor.getString(14));
				dCatch.setMoonPhase(cursor.getString(15));
				// Pressure is read as a float and kept as text, so a stored 1013 comes back as
				// "1013.0".
				dCatch.setPressure(String.valueOf(cursor.getFloat(16)));
				arrCatch[i] = dCatch;
				i = i + 1;
				dCatch = new Catch();
				cursor.moveToNext();	
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrCatch;
	}
	
	/*
	 * @Function getCatchNotes	Captures the most current notes entered into a catch record and return an
	 * 							array of not more than 10 catch objects.
	 */
	public Catch[] getCatchNotes(String theSpecies) {
		Catch[] arrCatch = null;
		Catch dCatch;
		int i = 0;
		try {
			// Rows whose weight, the notes column, is empty or holds the literal text 'null' are
			// skipped.
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as Notes, moonphase, pressure FROM catches WHERE weight <> '' AND weight <> 'null' ORDER BY catchdatetime desc";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor.getCount() < 10) {
				arrCatch = new Catch[cursor.getCount()];
			} else {
				arrCatch = new Catch[10];
			}
			
			dCatch = new Catch();
			cursor.moveToFirst();
			while (!cursor.isAfterLast() && i <= 9) {
				dCatch.setID(cursor.getInt(0));
				dCatch.setSpecies(cursor.getString(1));
				dCatch.setMethod(cursor.getString(2));
				dCatch.setLure(cursor.getString(3));
				dCatch.setBait(cursor.getString(4));
				dCatch.setColor(cursor.getString(5));
				dCatch.setCatchdate(cursor.getString(6));
				dCatch.setWindDirection(cursor.getString(7));
				dCatch.setWindSpeed(cursor.getString(8));
				dCatch.setCloudCover(cursor.getString(9));
				dCatch.setTemperature(cursor.getInt(10));
				dCatch.setLatitude(cursor.getString(11));
				dCatch.setLongitude(cursor.getString(12));
				dCatch.setWeatherConditions(cursor.getString(13));
				dCatch.setNotes(cursor.getString(14));
				dCatch.setMoonPhase(cursor.getString(15));
				dCatch.setPressure(String.valueOf(cursor.getFloat(16)));
				arrCatch[i] = dCatch;
				i = i + 1;
				dCatch = new Catch();
				cursor.moveToNext();	
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrCatch;
	}
	
	/*
	 * @Function getLastFish	Returns the last catch entered into the local SQLite data store (highest _id).
	 * 							If there are no catches, an unfilled Catch is returned.
	 */
	public Catch getLastFish() {
		int maxRowID;
		String query = "";
		Catch lastCatch = new Catch();
		try
		{	
			// If the table is empty or either query fails, the Catch returned is the one
			// constructed above, with no fields set.
			query = "SELECT  max(_id) FROM catches";

			Cursor cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			maxRowID = cursor.getInt(0);
			cursor.close();
			query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches WHERE _id = "
					+ maxRowID;
			cursor = db.rawQuery(query, null);

			// Set pointer back to initial position
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				lastCatch.setID(cursor.getInt(0));
				lastCatch.setSpecies(cursor.getString(1));
				lastCatch.setMethod(cursor.getString(2));
				lastCatch.setLure(cursor.getString(3));
				lastCatch.setBait(cursor.getString(4));
				lastCatch.setColor(cursor.getString(5));
				lastCatch.setCatchdate(cursor.getString(6));
				lastCatch.setWindDirection(cursor.getString(7));
				lastCatch.setWindSpeed(cursor.getString(8));
				lastCatch.setCloudCover(cursor.getString(9));
				lastCatch.setTemperature(cursor.getInt(10));
				lastCatch.setLatitude(cursor.getString(11));
				lastCatch.setLongitude(cursor.getString(12));
				lastCatch.setWeatherConditions(cursor.getString(13));
				lastCatch.setNotes(cursor.getString(14));
				lastCatch.setMoonPhase(cursor.getString(15));
				lastCatch.setPressure(String.valueOf(cursor.getFloat(16)));
				cursor.moveToNext();	
			}
			cursor.close();
			return lastCatch;

		}catch(Exception e) {
			e.printStackTrace();
		}
		return lastCatch;
	}
	
	/*
	 * @Function getMissingData 	Returns the catches that lack weather, location or moon phase data.
	 */
	public Catch[] getMissingData() {
		Catch[] arrCatch = null;
		Catch dCatch;
		int i = 0;
		try {
			// A catch counts as incomplete when any wind or cloud field holds the 'No Data'
			// marker, when either coordinate is the text '0', or when moonphase is empty. A NULL
			// moonphase does not match ''.
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches  WHERE cloudcover = 'No Data' OR winddirection = 'No Data' OR windspeed = 'No Data' OR latitude = '0' OR longitude = '0' OR moonphase = ''";
				
			Cursor cursor = db.rawQuery(query, null);
			// Sized exactly, since every row is copied. If an exception occurs before this line,
			// null is returned.
			arrCatch = new Catch[cursor.getCount()];
			
			dCatch = new Catch();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dCatch.setID(cursor.getInt(0));
				dCatch.setSpecies(cursor.getString(1));
				dCatch.setMethod(cursor.getString(2));
				dCatch.setLure(cursor.getString(3));
				dCatch.setBait(cursor.getString(4));
				dCatch.setColor(cursor.getString(5));
				dCatch.setCatchdate(cursor.getString(6));
				dCatch.setWindDirection(cursor.getString(7));
				dCatch.setWindSpeed(cursor.getString(8));
				dCatch.setCloudCover(cursor.getString(9));
				dCatch.setTemperature(cursor.getInt(10));
				dCatch.setLatitude(cursor.getString(11));
				dCatch.setLongitude(cursor.getString(12));
				dCatch.setWeatherConditions(cursor.getString(13));
				dCatch.setNotes(cursor.getString(14));
				dCatch.setMoonPhase(cursor.getString(15));
				dCatch.setPressure(String.valueOf(cursor.getFloat(16)));
				arrCatch[i] = dCatch;
				i = i + 1;
				dCatch = new Catch();
				cursor.moveToNext();	
			}
			cursor.close();
			return arrCatch;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return arrCatch;
	}
	
	/**
	 * Returns the catches whose catchdatetime DateCompare.isDate accepts for selectedDate, with
	 * dontUseYear passed through. All rows are read and filtered here rather than in SQL. The
	 * result is never null: after a failure it holds the matches copied before the exception, or
	 * none.
	 */
	public Catch[] getCatchByDate(String selectedDate, boolean dontUseYear) {
		Catch[] savedCatches = null;
		int i = 0;
		try {
			
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches";

			Cursor cursor = db.rawQuery(query, null);
			// Sized for every row; only the first i slots are filled.
			savedCatches = new Catch[cursor.getCount()];
			
			Catch newCatch = new Catch();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if(DateCompare.isDate(selectedDate, cursor.getString(6), dontUseYear) == true) {
					newCatch.setID(cursor.getInt(0));
					newCatch.setSpecies(cursor.getString(1));
					newCatch.setMethod(cursor.getString(2));
					newCatch.setLure(cursor.getString(3));
					newCatch.setBait(cursor.getString(4));
					newCatch.setColor(cursor.getString(5));
					newCatch.setCatchdate(cursor.getString(6));
					newCatch.setWindDirection(cursor.getString(7));
					newCatch.setWindSpeed(cursor.getString(8));
					newCatch.setCloudCover(cursor.getString(9));
					newCatch.setTemperature(cursor.getInt(10));
					newCatch.setLatitude(cursor.getString(11));
					newCatch.setLongitude(cursor.getString(12));
					newCatch.setWeatherConditions(cursor.getString(13));
					newCatch.setNotes(cursor.getString(14));
					newCatch.setMoonPhase(cursor.getString(15));
					newCatch.setPressure(String.valueOf(cursor.getFloat(16)));
					savedCatches[i] = newCatch;
					i = i + 1;
					newCatch = new Catch();
				}
				cursor.moveToNext();	
			}
			cursor.close();
		}catch(Exception e) {
			e.printStackTrace();
		}
		// i is the number of matching catches; copy them into an array of exactly that size.
		Catch[] resultCatches = new Catch[i];
		for(int k = 0; k < i; k++) {
			resultCatches[k] = savedCatches[k];
		}
		return resultCatches;
	}

	/*
	 * @Function updateCatch 	Writes the values of the passed Catch object to its row in the catches table.
	 * 							Returns true if a record is updated and false if no record was updated.
	 */
	public boolean updateCatch(Catch c) {
		Long rowId = (long) c.getID();
		ContentValues args = new ContentValues();
		args.put("species",c.getSpecies());
		args.put("catchdatetime",c.getCatchdate());
		args.put("latitude",c.getLatitude());
		args.put("longitude",c.getLongitude());
		args.put("temperature", Integer.valueOf(c.getTemperature()));
		args.put("cloudcover",c.getCloudCover());
		args.put("windspeed",c.getWindSpeed());
		args.put("winddirection",c.getWindDirection());
		args.put("weatherconditions",c.getWeatherConditions());
		args.put("method",c.getMethod());
		args.put("bait",c.getBait());
		args.put("lure",c.getLure());
		args.put("color",c.getColor());
		// Notes are stored in the weight column, which the read queries return as notes.
		args.put("weight",c.getNotes());
		args.put("moonphase",c.getMoonPhase());
		args.put("pressure", c.getPressure());

		// The id is concatenated into the WHERE clause. The result is true when at least one row
		// with that id was changed.
		return db.update("catches", args, "_id=" + rowId, null) > 0;
	}
}
