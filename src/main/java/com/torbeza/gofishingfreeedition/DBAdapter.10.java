package com.torbeza.gofishingfreeedition;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.Time;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the catch report table and the map data from the catches table. Every species column is
 * matched by a case-insensitive comparison against the DISTINCT species list, so a species' index
 * is its position in that sorted list.
 */
public class DBAdapter {

	private SQLiteDatabase db;
	private final Context context;
	
	/**
	 * Appends a header row, one row per (date, species) pair with a nonzero count, and a closing
	 * gray row to the given table, then returns the same table. A species of "None" (any case)
	 * means all species. Any exception is printed and the partly filled table is still returned.
	 */
	public TableLayout aggregateByDate(Context theContext, TableLayout table,
			String theSpecies) {
		Time t = new Time();
		try {
			String fr = "Select Distinct (Species) FROM catches ORDER BY species";

			Cursor cursor = db.rawQuery(fr, null);

			int y = 0;
			String[] tempSpecies = new String[100];

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				tempSpecies[y] = cursor.getString(0);
				y++;
				cursor.moveToNext();
			}
			cursor.close();

			// caughtSpecies has exactly one slot per distinct species, so its length is the width
			// of every per-date count array.
			String[] caughtSpecies = new String[y];

			for (int z = 0; z < caughtSpecies.length; z++) {
				caughtSpecies[z] = tempSpecies[z];
			}

			String conditions = "";
			String[] args = null;

			if (!theSpecies.equalsIgnoreCase("None")) {
				conditions = " WHERE species = ?";
				args = new String[] { theSpecies };
			}

			// Get Catch Dates and species into a cursor
			String query = "SELECT  catchdatetime, species FROM catches"
					+ conditions + " ORDER BY catchdatetime";

			cursor = db.rawQuery(query, args);

			String currentSpecies = null;
			String currentCatchDate = null;

			int[] speciesCounts = new int[caughtSpecies.length];

			HashMap<String, int[]> dateData = new HashMap<String, int[]>();

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				currentSpecies = cursor.getString(1);

				// catchdatetime holds epoch milliseconds as text. The key is zero-padded "MM/dd"
				// (March 7 becomes "03/07") so that the plain string sort below is also
				// chronological. The year is dropped, so the same month and day from different
				// years fall under one key.
				t.set(Long.valueOf(cursor.getString(0)));

				// add 1 to month since Time of month is zero based
				if (t.month + 1 < 10) {
					if (t.monthDay < 10) {
						currentCatchDate = "0" + (t.month + 1) + "/0"
								+ t.monthDay;
					} else {
						currentCatchDate = "0" + (t.month + 1) + "/"
								+ t.monthDay;
					}
				} else {
					if (t.monthDay < 10) {
						currentCatchDate = (t.month + 1) + "/0" + t.monthDay;
					} else {
						currentCatchDate = (t.month + 1) + "/" + t.monthDay;
					}
				}

				int[] fishCount = null;

				// The stored array is changed in place; the put that follows stores the same
				// reference again.
				if (dateData.containsKey(currentCatchDate)) {

					fishCount = dateData.get(currentCatchDate);

					for (int z = 0; z < caughtSpecies.length; z++) {

						if (currentSpecies.equalsIgnoreCase(caughtSpecies[z])) {
							fishCount[z]++;
						}

					}

					dateData.put(currentCatchDate, fishCount);

				} else {

					fishCount = new int[caughtSpecies.length];
					for (int z = 0; z < caughtSpecies.length; z++) {

						if (currentSpecies.equalsIgnoreCase(caughtSpecies[z])) {
							fishCount[z]++;
						}

					}

					dateData.put(currentCatchDate, fishCount);

				}

				cursor.moveToNext();

			}
			cursor.close();

			TableRow headerRow = new TableRow(theContext);

			headerRow.setId(100);
			headerRow.setBackgroundColor(Color.GRAY);
			headerRow
					.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT));

			TextView labelTV = new TextView(theContext);
			labelTV.setId(200);
			labelTV.setText(" Date ");
			labelTV.setTypeface(null, Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			headerRow.addView(labelTV);

			labelTV = new TextView(theContext);
			labelTV.setId(201);
			labelTV.setText(" Species ");
			labelTV.setTypeface(null, Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			headerRow.addView(labelTV);

			labelTV = new TextView(theContext);
			labelTV.setId(202);
			labelTV.setText(" Total ");
			labelTV.setTypeface(null, Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			headerRow.addView(labelTV);

			table.addView(headerRow, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

			if (dateData.size() > 0) {
				Set<String> dates = dateData.keySet();
				List<String> datesList = new ArrayList<String>(dates);

				// This relies on the zero padding. Without it, "10/01" would sort before "9/30".
				Collections.sort(datesList);

				Iterator<String> dateIterator = datesList.iterator();

				String theDate = "";

				// The shading alternates on every emitted row, not on every date.
				boolean isWhite = false;

				while (dateIterator.hasNext()) {

					TableRow row = null;

					String dateKey = dateIterator.next();

					int[] fishCount = dateData.get(dateKey);

					for (int z = 0; z < caughtSpecies.length; z++) {
						if (fishCount[z] > 0) {

							row = new TableRow(theContext);
							if (!isWhite) {
								row.setBackgroundColor(Color.WHITE);
								isWhite = true;
							} else {
								row.setBackgroundColor(Color.LTGRAY);
								isWhite = false;
							}
							row.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.WRAP_CONTENT,
									TableRow.LayoutParams.WRAP_CONTENT));

							TextView catchDate = new TextView(theContext);
							
							// theDate holds the last date printed, so only the first row of each
							// date shows it and the following rows of that date leave the cell
							// blank.
							if(theDate.equalsIgnoreCase(dateKey)){
								catchDate.setText("  ");
							}else{
								catchDate.setText(dateKey + "  ");
								theDate = dateKey;
							}
							
							catchDate.setTextColor(Color.BLACK);
							
							
							catchDate.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.WRAP_CONTENT,
									TableRow.LayoutParams.WRAP_CONTENT));
							row.addView(catchDate);

							catchDate = new TextView(theContext);
							catchDate.setText(caughtSpecies[z] + "   ");
							catchDate.setTextColor(Color.BLACK);
							catchDate.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.WRAP_CONTENT,
									TableRow.LayoutParams.WRAP_CONTENT));
							row.addView(catchDate);

							catchDate = new TextView(theContext);
							catchDate.setText(fishCount[z] + "  ");
							catchDate.setTextColor(Color.BLACK);
							catchDate.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.WRAP_CONTENT,
									TableRow.LayoutParams.WRAP_CONTENT));
							row.addView(catchDate);

							table.addView(row, new TableLayout.LayoutParams(
									TableLayout.LayoutParams.WRAP_CONTENT,
									TableLayout.LayoutParams.WRAP_CONTENT));
							
							
						}

					}

				}
			} else {
				// Reached only when the query returned no rows at all, including when the chosen
				// species has no catches.
				TableRow row = new TableRow(context);

				row.setId(1200);
				row.setBackgroundColor(Color.WHITE);
				row.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));

				TextView catchDate = new TextView(context);
				catchDate.setId(1201);
				catchDate.setText("   No Matching Data");
				catchDate.setTextColor(Color.BLACK);
				catchDate.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				row.addView(catchDate);

				table.addView(row, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.WRAP_CONTENT,
						TableLayout.LayoutParams.WRAP_CONTENT));

			}

			// This closing gray row is always added, whether or not data was found.
			TableRow row = new TableRow(context);

			row.setId(1200);
			row.setBackgroundColor(Color.GRAY);
			row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			TextView catchDate = new TextView(context);
			catchDate.setId(1201);
			catchDate.setText("   ");
			catchDate.setTextColor(Color.BLACK);
			catchDate.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			row.addView(catchDate);

			table.addView(row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					TableLayout.LayoutParams.WRAP_CONTENT));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return table;

	}


	/**
	 * Groups in-range catches into clusters. Each cluster gets its per-species counts, the
	 * distinct method strings and the number of distinct calendar days. Returns an empty array
	 * when no record passes the filters.
	 */
	public CatchLocation[] getCatchLocationByDate(String fromConditions,
			String toConditions, boolean useYear, String theSpecies) {
		
		CatchLocation[] catchLocations = null;

		// Sentinel meaning "no record accepted yet". No real latitude can be 999. It is set only
		// once, so after the loop it tells whether any record was accepted.
		double lastLat = 999.0;
		
		try {
			String fr = "Select Distinct (Species) FROM catches ORDER BY species";

			Cursor cursor = db.rawQuery(fr, null);

			int y = 0;
			String[] tempSpecies = new String[100];

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				tempSpecies[y] = cursor.getString(0);
				y++;
				cursor.moveToNext();
			}
			cursor.close();

			String[] caughtSpecies = new String[y];

			for (int z = 0; z < caughtSpecies.length; z++) {
				caughtSpecies[z] = tempSpecies[z];
			}

			String conditions = "";
			String[] args = null;

			if (!theSpecies.equalsIgnoreCase("None")) {
				conditions = " WHERE species = ?";
				args = new String[] { theSpecies };
			}

			// Get Catch Locations into a cursor
			String query = "SELECT  latitude, longitude, species, method, lure, color, bait, catchdatetime FROM catches"
					+ conditions + " ORDER BY latitude*longitude";
			cursor = db.rawQuery(query, args);
			
			// Each cluster takes at least one row, so the cluster index i stays below the row
			// count and these arrays cannot be outgrown.
			int arraySize = cursor.getCount();
			
			double firstRecLat = 0.0;
			double firstRecLong = 0.0;
			double lastRecLat = 0.0;
			double lastRecLong = 0.0;
			
			double currentLat;
			double currentLong;
			String currentSpecies;
			String currentCatchMethod;
			String currentCatchDate;
			String currentDateMillis;
			
			String buildMethodString;
			
			int[][] FishCount = null;			
			double[] latitude = null;
			double[] longitude = null;
	 	    String[] catchMethod = null;	 	    
	 	    int[] daysFished = null;
	 	  								
			// With no rows, one-slot arrays still let the code after the loop write index 0.
			if (arraySize > 0) {
				FishCount = new int[arraySize][caughtSpecies.length];
				latitude = new double[arraySize];
				longitude = new double[arraySize];
				catchMethod = new String[arraySize];
				daysFished = new int[arraySize];
			} else {
				FishCount = new int[1][1];
				latitude = new double[1];
				longitude = new double[1];
				catchMethod = new String[1];
				daysFished = new int[1];
			}
			
			int i = 0;
			
			Set<String> methodSet = null;
			Set<String> catchDateSet = null;
			
			Time t = new Time();
			
			Iterator<?> itr = null;
			
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {		
				
				currentLat = Double.valueOf(cursor.getString(0));
				currentLong = Double.valueOf(cursor.getString(1));
				currentSpecies = cursor.getString(2);
				currentCatchMethod = cursor.getString(3) + " " + cursor.getString(4)
						+ " " + cursor.getString(5) + " " + cursor.getString(6)
						+ "\n";
				currentDateMillis = cursor.getString(7);

				// The display date includes the year, so daysFished counts distinct calendar days
				// and not month/day pairs.
				t.set(Long.valueOf(currentDateMillis));                      

				// add 1 to month since Time of month is zero based
				currentCatchDate = (t.month + 1) + "/" + t.monthDay + "/" + t.year;

				boolean isInRange = DateCompare.isInRange(fromConditions, toConditions,
							 currentDateMillis, useYear);				
							
				
				// Records whose latitude or longitude is exactly 0.0 are skipped along with
				// records outside the date range.
				if (currentLat != 0.0 && currentLong != 0.0 && isInRange) {								
					
					if (lastLat == 999.0) {
						lastLat = currentLat;	
						firstRecLat = currentLat;						
						firstRecLong = currentLong;
						lastRecLat = currentLat;						
						lastRecLong = currentLong;
						methodSet = new HashSet<String>();
						catchDateSet = new HashSet<String>();
						i = 0;
						for(int z=0; z<caughtSpecies.length; z++){  	
				  		       		  	
				  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
				  	       {
				  	    	 FishCount[i][z]++;
				  	       }				  		     
				  		}
						latitude[i] = currentLat;
						longitude[i] = currentLong;
						methodSet.add(currentCatchMethod);
						catchDateSet.add(currentCatchDate);
					} else {
						// Membership is tested against the cluster's first record, not the most
						// recent one. Rows are ordered by latitude*longitude, so nearby points
						// tend to arrive next to each other.
						if (firstRecLat == currentLat && firstRecLong == currentLong) {
							for(int z=0; z<caughtSpecies.length; z++){
					  		       		  	
					  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
					  	       {
					  	    	 FishCount[i][z]++;
					  	       }
					  		     
					  		}

							methodSet.add(currentCatchMethod);
							catchDateSet.add(currentCatchDate);
						} else {
							// A row within .048 (in the units of calculateDistance) of the first
							// record joins the cluster and becomes its far end.
							if (LocationServices.calculateDistance(firstRecLat,
									firstRecLong, currentLat, currentLong) < .048) {
								lastRecLat = currentLat;
								lastRecLong = currentLong;
								for(int z=0; z<caughtSpecies.length; z++){				  		       		  	
						  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
						  	       {
						  	    	 FishCount[i][z]++;
						  	       }
						  		     
						  		}
								methodSet.add(currentCatchMethod);
								catchDateSet.add(currentCatchDate);

							} else {
								
								
								// A cluster whose points all share one coordinate keeps it.
								// Otherwise it is placed at the midpoint of its first and last
								// joined points, not at an average of all of them.
								if (firstRecLat == lastRecLat && firstRecLong == lastRecLong) {
									
									latitude[i] = firstRecLat;
									longitude[i] = firstRecLong;
								} else {

									double[] coords = LocationServices.calculateMidPoint(firstRecLat, firstRecLong,
											lastRecLat, lastRecLong);
									latitude[i] = coords[0];
									longitude[i] = coords[1];
								}

								// The methods are joined from a HashSet, so duplicates are removed
								// and the order is not defined. Each entry already ends in "\n".
								itr = methodSet.iterator();
								buildMethodString = ""; 
								
								while(itr.hasNext()){
									Object theMethod = (Object)itr.next();
									buildMethodString = buildMethodString + theMethod.toString();
								}
								
								catchMethod[i] = buildMethodString;
								daysFished[i] = catchDateSet.size();
								
								// The current row starts the next cluster. The two sets are reused
								// after clearing, which is safe because their contents were copied
								// into strings above.
								firstRecLat = currentLat;
								firstRecLong = currentLong;
								lastRecLat = currentLat;
								lastRecLong = currentLong;
								i++;
								
								methodSet.clear();
								catchDateSet.clear();
								
								latitude[i] = currentLat;
								longitude[i] = currentLong;
								methodSet.add(currentCatchMethod);
								catchDateSet.add(currentCatchDate);

								//Assign count array to point
								for(int z=0; z<caughtSpecies.length; z++){
					  		       		  	
					  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
					  	       {
					  	    	 FishCount[i][z]++;
					  	       }
					  		     
					  		}								

							}
						}
					}
				}
				cursor.moveToNext();				
			}			
			cursor.close();
						
			// Flushes the last open cluster. It never gets the midpoint step, so its position is
			// its first record's coordinates. When no record passed the filters, methodSet is
			// still null here; the catch and the sentinel check below then produce an empty array.
			itr = methodSet.iterator();
			buildMethodString = ""; 
			
			while(itr.hasNext()){
				Object theMethod = (Object)itr.next();
				buildMethodString = buildMethodString + theMethod.toString();
			}
			
			catchMethod[i] = buildMethodString;
			daysFished[i] = catchDateSet.size();
			

			catchLocations = new CatchLocation[i+1];	
			
			CatchLocation cl;
			
			for (int current = 0; current <= i; current++) {	
				
				cl = new CatchLocation();
				
				for (int k = 0; k < caughtSpecies.length; k++) {
					if(FishCount[current][k] > 0){
						cl.setSpecies(cl.getSpecies() + caughtSpecies[k] + ": " + FishCount[current][k] + "\n");
					}
				}
				
				cl.setLatitude(String.valueOf(latitude[current]));
				cl.setLongitude(String.valueOf(longitude[current]));
				cl.setMethods(catchMethod[current]);
				cl.setDaysFished(String.valueOf(daysFished[current]));	
				
				catchLocations[current] = cl;
										
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (lastLat == 999.0) {
			catchLocations = new CatchLocation[0];
		}
		
		return catchLocations;
	}
	
	/**
	 * This method groups nearby catch records into spots for the map.
	 */
	public ArrayList<FishingSpot> getSpotDataforMap(String theSpecies){
		
		ArrayList<FishingSpot> spotData = new ArrayList<FishingSpot>();
		// spotLocations is the result. spotData only holds the clusters before they are matched to
		// named spots.
		ArrayList<FishingSpot> spotLocations = new ArrayList<FishingSpot>();
				
		try 
		{
			String query = "Select Distinct (species) FROM catches ORDER BY species";
			Cursor cursor = db.rawQuery(query, null);
			String[] caughtSpecies = new String[cursor.getCount()];
			int y = 0;

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				caughtSpecies[y] = cursor.getString(0);
				y++;
				cursor.moveToNext();
			}
			cursor.close();

			String conditions = "";
			String[] args = null;

			if (!theSpecies.equalsIgnoreCase("None")) {
				conditions = " WHERE species = ?";
				args = new String[] { theSpecies };
			}

			String querySQL = "SELECT  latitude, longitude, species FROM catches"
					+ conditions + " ORDER BY latitude*longitude";

			cursor = db.rawQuery(querySQL, args);		
			
			String currentLat;
			String currentLong;
			String currentSpecies;
			
			int[] FishCount = new int[caughtSpecies.length];
			
			FishingSpot currentSpot = null;
			
			// 99.0 is the "no row seen yet" sentinel, used the same way as 999.0 above.
			double firstRecLat = 99.0;
			double firstRecLong = 99.0;
			double lastRecLat = 99.0;						
			double lastRecLong = 99.0;
			
			cursor.moveToFirst();
			
			while(!cursor.isAfterLast()){
				
				currentLat = cursor.getString(0);
				currentLong = cursor.getString(1);
				currentSpecies = cursor.getString(2);
				
				// The text is cut before parsing, so grouping, distances and stored coordinates
				// all use the shortened value. A latitude is cut only when longer than 10
				// characters, and then to 9: "41.12345678" becomes "41.123456". A longitude is cut
				// only when longer than 11 characters, and then to 10.
				if(currentLat.length() > 10){
					currentLat = currentLat.substring(0,9);
				}
				
				if(currentLong.length() > 11){
					currentLong = currentLong.substring(0,10);
				}
								
				if(firstRecLat == 99.0){
					firstRecLat = Double.valueOf(currentLat);
					firstRecLong = Double.valueOf(currentLong);
					lastRecLat = Double.valueOf(currentLat);
					lastRecLong = Double.valueOf(currentLong);										
					currentSpot = new FishingSpot();
					
					for(int z=0; z<caughtSpecies.length; z++){
			  		       		  	
			  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
			  	       {
			  	    	 FishCount[z]++;
			  	       }			  	     
					}
					currentSpot.setLatitude(currentLat);
					currentSpot.setLongitude(currentLong);
				}else{
					if(firstRecLat == Double.valueOf(currentLat)){
						if(firstRecLong == Double.valueOf(currentLong)){
							for(int z=0; z<caughtSpecies.length; z++){
					  		       		  	
					  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
					  	       {
					  	    	 FishCount[z]++;
					  	       }				  	     
							}
						}else{							
							// The grouping radius here is .13, wider than the .048 used for the
							// catch-location report.
							if(LocationServices.calculateDistance(firstRecLat, firstRecLong, 
									Double.valueOf(currentLat), Double.valueOf(currentLong)) < .13){
								lastRecLat = Double.valueOf(currentLat);
								lastRecLong = Double.valueOf(currentLong);
								
								for(int z=0; z<caughtSpecies.length; z++){
					  		       		  	
					  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
					  	       {
					  	    	 FishCount[z]++;
					  	       }				  	     
								}
								
							}else{								
								
								if(firstRecLat == lastRecLat && firstRecLong == lastRecLong){
									currentSpot.setLatitude(String.valueOf(firstRecLat)); 
									currentSpot.setLongitude(String.valueOf(firstRecLong)); 					
								}else{
																		
									double[] coords = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
									currentSpot.setLatitude(String.valueOf(coords[0]).substring(0,9)); 
									currentSpot.setLongitude(String.valueOf(coords[1]).substring(0,10));
																	
								}
																
								currentSpot.setCaughtSpecies(FishCount);
								currentSpot.setSpeciesNames(caughtSpecies);
								
								spotData.add(currentSpot);
								
								firstRecLat = Double.valueOf(currentLat);
								firstRecLong = Double.valueOf(currentLong);
								lastRecLat = Double.valueOf(currentLat);					
								lastRecLong = Double.valueOf(currentLong);										
								currentSpot = new FishingSpot();
								// A fresh array for each spot means later rows never write into
								// the array handed to the finished spot.
								FishCount = new int[caughtSpecies.length];
								currentSpot.setLatitude(currentLat);
								currentSpot.setLongitude(currentLong);
								
								//Assign count array to point
								for(int z=0; z<caughtSpecies.length; z++){
					  		       		  	
					  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
					  	       {
					  	    	 FishCount[z]++;
					  	       }
					  		     
					  		}
								
								
							}														
						}						
					}else{						
						// The latitude differs from the first record's, so the row is tested by
						// distance only. It is the same test as the inner branch above.
						if(LocationServices.calculateDistance(firstRecLat, firstRecLong, 
								Double.valueOf(currentLat), Double.valueOf(currentLong)) < .13){
							lastRecLat = Double.valueOf(currentLat);
							lastRecLong = Double.valueOf(currentLong);
							
							for(int z=0; z<caughtSpecies.length; z++){
				  		       		  	
				  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
				  	       {
				  	    	 FishCount[z]++;
				  	       }
				  		     
				  		}
							
						}else{
							
							
							if(firstRecLat == lastRecLat && firstRecLong == lastRecLong){
								currentSpot.setLatitude(String.valueOf(firstRecLat)); 
								currentSpot.setLongitude(String.valueOf(firstRecLong)); 					
							}else{ 																
								double[] coords = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
								currentSpot.setLatitude(String.valueOf(coords[0]).substring(0,9)); 
								currentSpot.setLongitude(String.valueOf(coords[1]).substring(0,10));
																
							}
																
							currentSpot.setCaughtSpecies(FishCount);
							currentSpot.setSpeciesNames(caughtSpecies);
							
							spotData.add(currentSpot);							
							
							firstRecLat = Double.valueOf(currentLat);
							firstRecLong = Double.valueOf(currentLong);
							lastRecLat = Double.valueOf(currentLat);					
							lastRecLong = Double.valueOf(currentLong);										
							currentSpot = new FishingSpot();
							FishCount = new int[caughtSpecies.length];
							currentSpot.setLatitude(currentLat);
							currentSpot.setLongitude(currentLong);
							
							//Assign count array to point
							for(int z=0; z<caughtSpecies.length; z++){
				  		       		  	
				  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
				  	       {
				  	    	 FishCount[z]++;
				  	       }
				  		     
				  		}
							
							
						}						
					}					
				}
				cursor.moveToNext();
			}
			
			cursor.close();
			
			ArrayList<String> foundSpots = new ArrayList<String>();
			
			// currentSpot is null only when the query returned no rows. The last open spot is
			// added here without the midpoint step.
			if(currentSpot != null){
				currentSpot.setCaughtSpecies(FishCount);
				currentSpot.setSpeciesNames(caughtSpecies);				
				spotData.add(currentSpot);
											
				Iterator<FishingSpot> locationIterator = spotData.iterator();
				
				while(locationIterator.hasNext()){
										
					FishingSpot currentSpot1 = (FishingSpot)locationIterator.next();
					String spot = this.getSpot(Double.valueOf(currentSpot1.getLatitude()), Double.valueOf(currentSpot1.getLongitude()));
					
					// Clusters that match no named spot are dropped. A matched cluster takes the
					// named spot's coordinates. Two clusters that match the same name each add an
					// entry to both lists.
					if(!spot.equalsIgnoreCase("No Match")){
						currentSpot1.setSpotName(spot);
						foundSpots.add(spot);
						
						FishingSpot spotInfo = this.getFishingSpotByName(spot);
						
						currentSpot1.setLatitude(spotInfo.getLatitude());
						currentSpot1.setLongitude(spotInfo.getLongitude());
						
						spotLocations.add(currentSpot1);
					}
				}					
			}
			
			// Spots returned for the collected names are appended after the matched clusters, with
			// their coordinates cut by the same length rules as above.
			ArrayList<FishingSpot> unMatchedSpots = this.getUnMatchedSpots(foundSpots);
			
			Iterator<FishingSpot> unMatched = unMatchedSpots.iterator();
			FishingSpot s;
			
			while(unMatched.hasNext()){
				s = (FishingSpot)unMatched.next();
				
				if(s.getLatitude().length() > 10){
					s.setLatitude(s.getLatitude().substring(0,9));
				}
				
				if(s.getLongitude().length() > 11){
					s.setLongitude(s.getLongitude().substring(0,10));
				}
				
				spotLocations.add(s);
			}
			
			return spotLocations;
			
		} catch (Exception e) {
			 // Any failure returns an empty list, discarding any spots gathered so far.
			 spotLocations = new ArrayList<FishingSpot>();			
		}
	    
		return spotLocations;
		
	}

}
