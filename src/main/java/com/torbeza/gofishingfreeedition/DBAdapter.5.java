package com.torbeza.gofishingfreeedition;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

/**
 * Reads the catches table through db and appends report rows to a TableLayout supplied by the
 * caller. Neither method clears t1, so a second call on the same table adds another full report
 * below the first.
 */
public class DBAdapter {
	private SQLiteDatabase db;
	private final Context context;
	
	/**
	 * Lists catches grouped by lure, color, bait and species, with a count for each group. Any
	 * exception is printed and swallowed, and rows already added to t1 stay in place.
	 */
	public void byLure(Context theContext,TableLayout t1,String theSpecies){
    	try {
    		//THIS METHOD WILL BE USED TO RETRIEVE "CATCHES" BY Lure INFORMATION
    		//IT QUERIES THE DATABASE SORTED BY LURE, COLOR, BAIT AND SPECIES,
    		//GROUPS THE RECORDS, PROCEEDS TO BUILD THE TABLE ATTRIBUTES TO BE USED
    		//IN THE OUTPUT, THEN FILLS THE TABLE WITH THE GROUPED DATA.
    		
    		//DEFINE SQL STATEMENT TO BE USED FOR QUERY
    		String selectQuery;
			String onlySpecies = "";
			String[] selectionArgs = null;
			// "None" in any letter case turns the filter off. Any other value is bound through
			// selectionArgs, so only the placeholder enters the SQL text. A null theSpecies throws
			// here and is caught, leaving t1 untouched.
			if(!theSpecies.equalsIgnoreCase("None")){
	    		onlySpecies = " WHERE species = ?";
	    		selectionArgs = new String[]{theSpecies};
	    	}
    		
    		// Grouping merges only consecutive records, so it relies on this ORDER BY to put equal
    		// lure, color, bait and species values next to each other.
    		selectQuery = "SELECT  lure, color, bait, species FROM catches"+onlySpecies+" ORDER BY lure, color, bait, species";
    		
    		//EXECUTE QUERY
    		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
    		
    		//SIZE THE ARRAYS TO THE NUMBER OF RECORDS
    		int numberOfRows = 1;
    		int rowCountNum = 0;
    		// Groups never outnumber records, so arrays sized to the record count cannot overflow.
    		// An empty result still gets length 1, so the [0] check after the loop stays valid.
    		if(cursor.getCount() > 0){numberOfRows = cursor.getCount();};
    		String[] fish = new String[numberOfRows];
    		int[] fishCount = new int[numberOfRows];
    		String[] lure = new String[numberOfRows];
    		String[] color = new String[numberOfRows];
    		String[] bait = new String[numberOfRows];
    		String[] lureBaitString = new String[numberOfRows];
    		String currentSpecies = "0";
    		String currentLure= "0";
    		String currentColor="0";
    		String currentBait="0";
    		String currentLureBaitString = "0";
    		//MOVE CURSOR TO FIRST RECORD
    		cursor.moveToFirst();
    		//ITERATE THROUGH RECORDS
    		while(cursor.isAfterLast() == false){
    			//THE FIRST RECORD BEGINS THE FIRST ROW
    			if(currentLureBaitString.equalsIgnoreCase("0")){
    				currentSpecies = cursor.getString(3);
    				currentLure = cursor.getString(0);
    				currentColor = cursor.getString(1);
    				currentBait = cursor.getString(2);
    				// The key is always built with "/" separators, so after the first record it
    				// can never equal the "0" start marker again.
    				currentLureBaitString = currentLure + "/" + currentColor + "/" + currentBait;
    				rowCountNum = 0;
    				fish[rowCountNum] = currentSpecies;;
    				fishCount[rowCountNum] = 1;
    				lure[rowCountNum] = currentLure;
    				color[rowCountNum] = currentColor;
    				bait[rowCountNum] = currentBait;
    				lureBaitString[rowCountNum] = currentLureBaitString;
    			}else {
    				//If not first row, check for change in lure/color/bait
    				if(currentLureBaitString.equalsIgnoreCase(cursor.getString(0)+"/"+cursor.getString(1)+"/"+cursor.getString(2))){
    					//SAME LURE/COLOR/BAIT SO CHECK FOR A CHANGE IN SPECIES
    					if(currentSpecies.equalsIgnoreCase(cursor.getString(3))){
    						//Same fish
    						fishCount[rowCountNum] = fishCount[rowCountNum] + 1;
    					}else {
    						//New fish same lure/color/bait
    						rowCountNum++;
    						
    						// A new species under the same lure/color/bait gets its own row. Its
    						// key cells are blanked when displayed.
    						currentSpecies = cursor.getString(3);;
							currentLure = cursor.getString(0);
							currentColor = cursor.getString(1);
							currentBait = cursor.getString(2);
							currentLureBaitString = currentLure + "/" + currentColor + "/" + currentBait;
							fish[rowCountNum] = currentSpecies;;
    	    				fishCount[rowCountNum] = 1;
    	    				lure[rowCountNum] = currentLure;
    	    				color[rowCountNum] = currentColor;
    	    				bait[rowCountNum] = currentBait;
    	    				lureBaitString[rowCountNum] = currentLureBaitString;
    					}
    				}else {
    					//New lure/color/bait for sure
    					rowCountNum++;
    					currentSpecies = cursor.getString(3);;
						currentLure = cursor.getString(0);
						currentColor = cursor.getString(1);
						currentBait = cursor.getString(2);
						currentLureBaitString = currentLure + "/" + currentColor + "/" + currentBait;
						
						fish[rowCountNum] = currentSpecies;;
	    				fishCount[rowCountNum] = 1;
	    				lure[rowCountNum] = currentLure;
	    				color[rowCountNum] = currentColor;
	    				bait[rowCountNum] = currentBait;
	    				lureBaitString[rowCountNum] = currentLureBaitString;
	    				
    				}
    			}    				
    			cursor.moveToNext();
    		}

    		cursor.close();
    		TableRow tr;
    		TextView labelTV;
    		
    		//SETUP THE COLUMN WITH LABELS AND ATTRIBUTES
    		tr = new TableRow(theContext);
    		tr.setId(100);
    		tr.setBackgroundColor(Color.GRAY);
    		tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		
    		//LABEL PORTION OF THE TABLE
    		labelTV = new TextView(theContext);
    		labelTV.setId(200);
    		labelTV.setText(" Lure ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		labelTV = new TextView(theContext);
    		labelTV.setId(201);
    		labelTV.setText(" Color ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		
    		labelTV = new TextView(theContext);
    		labelTV.setId(204);
    		labelTV.setText(" Bait ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		
    		labelTV = new TextView(theContext);
    		labelTV.setId(202);
    		labelTV.setText(" Species ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		
    		
    		//VALUES PORTION OF THE TABLE OF THE ROW AS A WHOLE
    		labelTV = new TextView(theContext);
    		labelTV.setId(203);
    		labelTV.setText(" Caught ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		t1.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		
    		int alternate = 0;
    		
    		//LURE/COLOR/BAIT ARE ONLY SHOWN WHEN THEY DIFFER FROM THE ROW ABOVE
    		currentLureBaitString = "0";
    		// This is null only when the query returned no records, because the first record
    		// always fills index 0.
    		if(lureBaitString[0] != null){
    			for(int j = 0; j <= rowCountNum; j++){
    			
	    			tr = new TableRow(theContext);
	    			tr.setId(101+j);
	    			// Data rows alternate white and light grey, starting with white. The no-data
	    			// row is therefore always white.
	    			if(alternate == 0){
	    				tr.setBackgroundColor(Color.WHITE);
	    				alternate = 1;
	    			}else	{
	    				tr.setBackgroundColor(Color.LTGRAY);
	    				alternate = 0;
	    			}
	    			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	    			//LABEL PORTION OF THE TABLE
	    			labelTV = new TextView(theContext);
	    			labelTV.setId(600 + j);
	    			
	    			// Keys compare case-insensitively, so a key differing from the row above only
	    			// in case is also blanked.
	    			if(currentLureBaitString.equalsIgnoreCase(lureBaitString[j])){
	    				labelTV.setText("  ");
	    			}else {
	    				labelTV.setText(lure[j]+"  ");
	    			}
	    			
	    			
	    			labelTV.setTextColor(Color.BLACK);
	    			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	    			tr.addView(labelTV);
	    			
	    			//LABEL PORTION OF THE TABLE
	    			labelTV = new TextView(theContext);
	    			labelTV.setId(700 + j);
	    			
	    			if(currentLureBaitString.equalsIgnoreCase(lureBaitString[j])){
	    				labelTV.setText("  ");
	    			}else {
	    				labelTV.setText(color[j]+"  ");
	    			}
	    			
					labelTV.setTextColor(Color.BLACK);
					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					tr.addView(labelTV);
					
					//LABEL PORTION OF THE TABLE
	    			labelTV = new TextView(theContext);
	    			labelTV.setId(800 + j);
	    			
	    			if(currentLureBaitString.equalsIgnoreCase(lureBaitString[j])){
	    				labelTV.setText("  ");
	    			}else {
	    				labelTV.setText(bait[j]+"  ");
	    				// The remembered key is updated only here, after the lure and color cells
	    				// have compared against the previous row's key. Moving this update earlier
	    				// would blank every cell that comes after it on a row that starts a new
	    				// key.
	    				currentLureBaitString = lureBaitString[j];
	    			}
	    			labelTV.setTextColor(Color.BLACK);
	    			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	    			tr.addView(labelTV);
	
					//LABEL PORTION OF THE TABLE
					labelTV = new TextView(theContext);
					labelTV.setId(400+j);
					labelTV.setText(fish[j]+"  ");
					labelTV.setTextColor(Color.BLACK);
					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					tr.addView(labelTV);
					
					//VALUES PORTION OF THE TABLE
		    		labelTV = new TextView(theContext);
		    		labelTV.setId(500+j);
		    		labelTV.setText(String.valueOf(fishCount[j]));
		    		labelTV.setTextColor(Color.BLACK);
		    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		    		tr.addView(labelTV);
		    		
					
					t1.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    			}    			
    		}else{
    			//NO DATA TO OUTPUT
    			tr = new TableRow(theContext);
    			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    			if(alternate == 0){
    				tr.setBackgroundColor(Color.WHITE);
    			}else	{
    				tr.setBackgroundColor(Color.LTGRAY);
    			}
    			labelTV = new TextView(theContext);    			
    			labelTV.setText(" No Matching Data.");
    			labelTV.setTextColor(Color.BLACK);
    			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    			tr.addView(labelTV);
    			t1.addView(tr);
    		}
    		
    		//FINAL ROW TO CLOSE OFF THE TABLE
    		tr = new TableRow(context);
    		tr.setId(1200);
    		tr.setBackgroundColor(Color.GRAY);
    		tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    		
    		//TERMINATOR PORTION OF THE TABLE
    		labelTV = new TextView(context);
    		labelTV.setId(1201);
    		labelTV.setText("   ");
    		labelTV.setTextColor(Color.BLACK);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		t1.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		
    		
    		
    	} catch(Exception ex){
    		//AN ERROR OCCURRED
    		ex.printStackTrace();
    	}
    }

	/**
	 * Lists in-range catches grouped into spots by species, method and nearness, with a count and
	 * position for each spot. Returns whether any row was shown.
	 */
	public boolean byDate(String fromConditions,String toConditions, boolean useYear, Context theContext,TableLayout t1,String theSpecies){
    	
    	try {
    		boolean hasData = false;
    		//THIS METHOD WILL BE USED TO RETRIEVE "CATCHES" WITHIN A DATE RANGE
    		//IT QUERIES THE DATABASE SORTED BY SPECIES, METHOD AND LOCATION,
    		//GROUPS NEARBY CATCHES OF THE SAME SPECIES AND METHOD INTO ONE SPOT,
    		//THEN BUILDS THE TABLE AND FILLS IT WITH THE GROUPED DATA.
    		
    		//DEFINE SQL STATEMENT TO BE USED FOR QUERY
    		String selectQuery;
			String onlySpecies = "";
			String[] selectionArgs = null;
			// Same species filter as byLure: "None" in any case means all species, and a null
			// theSpecies ends in the catch block returning false.
			if(!theSpecies.equalsIgnoreCase("None")){
	    		onlySpecies = " WHERE species = ?";
	    		selectionArgs = new String[]{theSpecies};
	    	}
    		
    		// Grouping merges only consecutive records, so it relies on this ORDER BY to keep each
    		// species and method together.
    		selectQuery = "SELECT  catchdatetime, species, method, latitude, longitude FROM catches"+onlySpecies+" ORDER BY species, method, latitude*longitude";
    		
    		//EXECUTE QUERY
    		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
    		
    		//SIZE THE ARRAYS TO THE NUMBER OF RECORDS
    		int numberOfRows = 1;
    		int rowCountNum = 0;
    		// Groups never outnumber records, so these arrays cannot overflow. The minimum length
    		// of 1 keeps fish[0] readable when nothing was returned.
    		if(cursor.getCount() > 0){numberOfRows = cursor.getCount();};
    		double[] latitude = new double[numberOfRows];
    		double[] longitude = new double[numberOfRows];
    		//FIRST AND LAST CATCH LOCATION OF THE CURRENT GROUP
    		double previousLatitude = 0;
    		double previousLongitude = 0; 
    		double lastLatitude = 0;
    		double lastLongitude = 0;
    		double currentLatitude = 0;
    		double currentLongitude = 0;
    		String[] fish = new String[numberOfRows];
    		int[] fishCount = new int[numberOfRows];
    		String[] method = new String[numberOfRows];
    		String[] dateCaught = new String[numberOfRows];
    		String currentSpecies = "0";
    		String originalSpecies = "0";
    		String currentMethod = "0";
    		//MOVE CURSOR TO FIRST RECORD
    		cursor.moveToFirst();
    		//ITERATE THROUGH RECORDS
    		while(cursor.isAfterLast() == false){
    			//DETERMINE IF THE SPECIES HAS CHANGED, IF SO BEGIN A NEW ROW
    			currentSpecies = cursor.getString(1);
				String thisCatchDate = cursor.getString(0);
    			// The date range is applied here rather than in SQL, so every record of the
    			// species is read. A record for which isInRange is false is skipped entirely: it
    			// neither opens nor closes a group.
    			boolean withinDate = DateCompare.isInRange(fromConditions,toConditions,thisCatchDate,useYear);
				currentMethod = cursor.getString(2);
				// Coordinates are parsed for every record before the date check. A null or
				// non-numeric latitude or longitude, even on an out-of-range record, throws and
				// ends the report through the catch block, which returns false.
				currentLatitude = Double.valueOf(cursor.getString(3));
				currentLongitude = Double.valueOf(cursor.getString(4));
    			// originalSpecies stays "0" until the first in-range record, and that record opens
    			// group 0.
    			if(originalSpecies.equalsIgnoreCase("0")){
    				if(withinDate){
        				originalSpecies = currentSpecies;
        				previousLatitude = currentLatitude;
        				previousLongitude = currentLongitude;
        				lastLatitude = currentLatitude;
        				lastLongitude = currentLongitude;
        				rowCountNum = 0;
        				fish[rowCountNum] = currentSpecies;;
        				fishCount[rowCountNum] = 1;
        				method[rowCountNum] = currentMethod;
        				latitude[rowCountNum] = previousLatitude;
        				longitude[rowCountNum] = previousLongitude;
        				dateCaught[rowCountNum] = thisCatchDate;
    				}
    			}else {
    				//If not first row, check for change in species
    				if(withinDate){
    					if(originalSpecies.equalsIgnoreCase(currentSpecies)){
    						//THE SPECIES IS THE SAME SO CHECK THE METHOD AND LATLONG
    						if(method[rowCountNum].equalsIgnoreCase(currentMethod)){							
    							// An exact repeat of the first catch's position is counted without
    							// moving lastLatitude/lastLongitude, so it never shifts the
    							// midpoint.
    							if(currentLatitude == previousLatitude && currentLongitude == previousLongitude){
    								fishCount[rowCountNum] = fishCount[rowCountNum] + 1;
    							}else {
    								//CATCHES CLOSE TO THE FIRST ONE OF THE GROUP COUNT AS THE SAME SPOT
    								if(LocationServices.calculateDistance(previousLatitude, previousLongitude, currentLatitude, currentLongitude) < 0.048){
    									lastLatitude = currentLatitude;
    									lastLongitude = currentLongitude;
    									fishCount[rowCountNum] = fishCount[rowCountNum] + 1;
    								}else {
    									// Closing a group: if no catch at a different position was
    									// merged, the row keeps the first catch's coordinates.
    									// Otherwise it takes the midpoint of the first catch and
    									// the most recently merged one.
    									if(previousLatitude == lastLatitude && previousLongitude == lastLongitude){
    										latitude[rowCountNum] = previousLatitude; 
	    									longitude[rowCountNum] = previousLongitude;
	    									
    									}else {
    										double[] spotArray = LocationServices.calculateMidPoint(previousLatitude, previousLongitude, lastLatitude, lastLongitude);
	    	    							latitude[rowCountNum] = spotArray[0];
	    	    							longitude[rowCountNum] = spotArray[1];
    									}
    									
		    							rowCountNum++;
		    							originalSpecies = currentSpecies;
		    							fish[rowCountNum] = currentSpecies;
	
		    		    				fishCount[rowCountNum] = 1;
		    		    				method[rowCountNum] = currentMethod;
		    		    				latitude[rowCountNum] = currentLatitude;
		    		    				longitude[rowCountNum] = currentLongitude;
		    		    				previousLatitude = currentLatitude;
		    		    				previousLongitude = currentLongitude;
		    		    				lastLatitude = currentLatitude;
		    		    				lastLongitude = currentLongitude;
		    		    				dateCaught[rowCountNum] = thisCatchDate;
    								}
    							}
    						}else {
    							// The same species with a new method closes the current group
    							// exactly as a distant catch does, then opens a new group.
    							if(previousLatitude == lastLatitude && previousLongitude == lastLongitude){
    								//SAME SPOT
    								latitude[rowCountNum] = previousLatitude; 
	    							longitude[rowCountNum] = previousLongitude;
	    							
    							}else {
    								double[] spotArray = LocationServices.calculateMidPoint(previousLatitude, previousLongitude, lastLatitude, lastLongitude);
	    							latitude[rowCountNum] = spotArray[0];
	    							longitude[rowCountNum] = spotArray[1];
    							}
    							
    	    					
	        					rowCountNum++;
	        					originalSpecies = currentSpecies;
	        					fish[rowCountNum] = currentSpecies;
	
	    	    				fishCount[rowCountNum] = 1;
	    	    				method[rowCountNum] = currentMethod;
	    	    				latitude[rowCountNum] = currentLatitude;
	    	    				longitude[rowCountNum] = currentLongitude;
	    	    				previousLatitude = currentLatitude;
	    	    				previousLongitude = currentLongitude;
	    	    				lastLatitude = currentLatitude;
	    	    				lastLongitude = currentLongitude;
	    	    				dateCaught[rowCountNum] = thisCatchDate;
    	    				}    					
	    				}else {	    					
	    					// A new species closes the current group the same way, then opens a
	    					// new group.
	    					if(previousLatitude == lastLatitude && previousLongitude == lastLongitude){
	    						//SAME SPOT
	    						latitude[rowCountNum] = previousLatitude; 
	    						longitude[rowCountNum] = previousLongitude;
	    					}else {
	    						double[] spotArray = LocationServices.calculateMidPoint(previousLatitude, previousLongitude, lastLatitude, lastLongitude);
	    						latitude[rowCountNum] = spotArray[0];
	    						longitude[rowCountNum] = spotArray[1];
	    					}
	    					
	    					rowCountNum++;
	    					originalSpecies = currentSpecies;
	    					fish[rowCountNum] = currentSpecies;
	
		    				fishCount[rowCountNum] = 1;
		    				method[rowCountNum] = currentMethod;
		    				latitude[rowCountNum] = currentLatitude;
		    				longitude[rowCountNum] = currentLongitude;
		    				previousLatitude = currentLatitude;
		    				previousLongitude = currentLongitude;
		    				lastLatitude = currentLatitude;
		    				lastLongitude = currentLongitude;
		    				dateCaught[rowCountNum] = thisCatchDate;
	    				}
    				}
    			}    				
    			cursor.moveToNext();
    		}
    		
    		cursor.close();
    		
    		// rowCountNum is the last used index, not a count. spotArray[j] is read for every j up
    		// to rowCountNum, so this must return at least rowCountNum + 1 entries. It is also
    		// called when nothing matched, with rowCountNum at 0.
    		String[] spotArray = getSpotData(latitude, longitude,rowCountNum);
    		
    		
    		TableRow tr;
    		TextView labelTV;
    		
    		//SETUP THE COLUMN WITH LABELS AND ATTRIBUTES
    		tr = new TableRow(theContext);
    		tr.setId(100);
    		tr.setBackgroundColor(Color.GRAY);
    		tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		
    		//LABEL PORTION OF THE TABLE
    		labelTV = new TextView(theContext);
    		labelTV.setId(200);
    		labelTV.setText(" Species ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		
    		
    		//VALUES PORTION OF THE TABLE OF THE ROW AS A WHOLE
    		labelTV = new TextView(theContext);
    		labelTV.setId(201);
    		labelTV.setText(" Caught ");
    		labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
    		labelTV.setTextColor(Color.RED);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		
    		

    		tr.addView(labelTV);
    		
			labelTV = new TextView(theContext);
			labelTV.setText(" Method ");
			labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			tr.addView(labelTV);
			
			labelTV = new TextView(theContext);
			labelTV.setText(" Latitude ");
			labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			tr.addView(labelTV);

			labelTV = new TextView(theContext);
			labelTV.setText(" Longitude ");
			labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			tr.addView(labelTV);
			
			labelTV = new TextView(theContext);
			labelTV.setText(" Fishing Spot ");
			labelTV.setTypeface(null, android.graphics.Typeface.BOLD);
			labelTV.setTextColor(Color.RED);
			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			tr.addView(labelTV);
    		
    		
    		t1.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		int alternate = 0;
    		// originalSpecies is reused here to track the species shown in the row above. The "0"
    		// start value makes the first row always print its species.
    		originalSpecies = "0";
    		if(fish[0] != null){
    			hasData = true;
    			for(int j = 0; j <= rowCountNum; j++){
    	    			tr = new TableRow(theContext);
    	    			if(alternate == 0){
    	    				tr.setBackgroundColor(Color.WHITE);
    	    				alternate = 1;
    	    			}else	{
    	    				tr.setBackgroundColor(Color.LTGRAY);
    	    				alternate = 0;
    	    			}
    	    			tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    	    			//LABEL PORTION OF THE TABLE
    	    			labelTV = new TextView(theContext);
    	    			labelTV.setId(400 + j);
    	    			
    	    			//THE SPECIES IS ONLY SHOWN WHEN IT DIFFERS FROM THE ROW ABOVE
    	    			if(originalSpecies.equalsIgnoreCase(fish[j])){
    	    				labelTV.setText("   ");
    	    			}else {
    	    				labelTV.setText(fish[j]+"  ");
    	    				originalSpecies = fish[j];
    	    			}
    	    			
    	    			labelTV.setTextColor(Color.BLACK);
    	    			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    	    			tr.addView(labelTV);
    	
    					//VALUES PORTION OF THE TABLE
    		    		labelTV = new TextView(theContext);
    		    		labelTV.setId(500+j);
    		    		labelTV.setText(String.valueOf(fishCount[j]));
    		    		labelTV.setTextColor(Color.BLACK);
    		    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		    		tr.addView(labelTV);
    		    		
    					labelTV = new TextView(theContext);
    	    			labelTV.setId(600 + j);
    	    			labelTV.setText(method[j]+"  ");
    					labelTV.setTextColor(Color.BLACK);
    					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    					tr.addView(labelTV);

    					//LABEL PORTION OF THE TABLE
    	    			labelTV = new TextView(theContext);
    	    			labelTV.setId(800 + j);	    			
    	    			labelTV.setText(latitude[j]+"  ");
    					labelTV.setTextColor(Color.BLACK);
    					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    					tr.addView(labelTV);
	
    					//LABEL PORTION OF THE TABLE
    	    			labelTV = new TextView(theContext);
    	    			labelTV.setId(900 + j);
    	    			labelTV.setText(String.valueOf(longitude[j]));
    					labelTV.setTextColor(Color.BLACK);
    					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    					tr.addView(labelTV);

    					//LABEL PORTION OF THE TABLE
    	    			labelTV = new TextView(theContext);
    	    			labelTV.setId(1000 + j);
    	    			labelTV.setText(spotArray[j]);
    					labelTV.setTextColor(Color.BLACK);
    					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    					tr.addView(labelTV);
    						
    					
    					t1.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    			}    			
    		}else{
    			//THERE IS NO DATA TO DISPLAY
    			tr = new TableRow(theContext);
    			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    			if(alternate == 0){
    				tr.setBackgroundColor(Color.WHITE);
    			}else	{
    				tr.setBackgroundColor(Color.LTGRAY);
    			}
    			labelTV = new TextView(theContext);    			
    			labelTV.setText(" No Matching Data.");
    			labelTV.setTextColor(Color.BLACK);
    			labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    			tr.addView(labelTV);
    			t1.addView(tr);
    		}
    		
    		//FINAL ROW TO CLOSE OFF THE TABLE
    		tr = new TableRow(context);
    		tr.setId(1200);
    		tr.setBackgroundColor(Color.GRAY);
    		tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    		
    		//TERMINATOR PORTION OF THE TABLE
    		labelTV = new TextView(context);
    		labelTV.setId(1201);
    		labelTV.setText("   ");
    		labelTV.setTextColor(Color.BLACK);
    		labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
    		tr.addView(labelTV);
    		t1.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		
			// True only when at least one grouped row was shown. An exception also yields false,
			// so the caller cannot tell a failure from an empty result.
			return hasData;
    		
    	} catch(Exception ex){
    		//AN ERROR OCCURRED
    		ex.printStackTrace();
    		return false;
    	}
    }
}
