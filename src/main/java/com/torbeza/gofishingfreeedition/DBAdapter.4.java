package com.torbeza.gofishingfreeedition;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.Time;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

/**
 * Builds catch-statistics tables from the catches table and appends them as rows to a TableLayout
 * passed in by the caller.
 */
public class DBAdapter {
	
	/**
	 * Runs every query in this class.
	 */
	private SQLiteDatabase db;
	private final Context context;
	
	/**
	 * Appends a header row, one row per method/species pair with its catch count, and a grey
	 * footer row. With no matching catches, a single "No Matching Data." row takes the place of
	 * the data rows. Nothing is removed from tl, so any rows it already holds stay above the new
	 * ones.
	 */
	public void byMethod(Context theContext, TableLayout tl, String theSpecies)
	{
		// Any exception, including one from a null theSpecies, is printed and swallowed; rows
		// already added to tl stay there.
		try{
			//prepare query based on which species user selected; if "None" go with no species criteria 
			String theSQL = "";
			String[] theArgs = null;
			// "None" in any letter case means all species. Any other value is passed as a bound
			// query argument rather than spliced into the SQL.
			if(!theSpecies.equalsIgnoreCase("None"))
			{
			theSQL = " WHERE species = ?";
			theArgs = new String[]{theSpecies};
			}
			
			//get method and species of all matching catches, sorted by method and species
			String cQuery = "SELECT method, species FROM catches" + theSQL + " ORDER BY method, species";
			// The ORDER BY is what makes the counting below work: equal method/species pairs
			// arrive next to each other, so each pair forms one run.
			Cursor c = db.rawQuery(cQuery, theArgs);
			// Keeps at least one slot when there are no rows, so index 0 exists and methodName[0]
			// stays null to mark an empty result. Each row opens at most one entry, so the row
			// count also bounds x.
			int listSize = 1;
			if(c.getCount()>0){listSize = c.getCount();}
			String[] speciesName = new String[listSize];
			int[] speciesCaught = new int[listSize];
			String[] methodName = new String[listSize];
			// "0" marks that no row has been read yet; the first-row check below compares against
			// this same literal.
			String lastSpecies = "0";
			String lastMethod = "0";
			int x = 0;

			c.moveToFirst();			
			//go through all catches; count number of specific species for each specific method
			while (c.isAfterLast() == false)
		    {
						
		    	//get method and species of next catch
		    	//each time method or species changes, start a new entry; if both stay the same, add 1 to counter
		    	String retrievedMethod = c.getString(0);
				String retrievedSpecies = c.getString(1);
				
		    	// Holds for the first row, which seeds entry 0. Example: rows (Boat, Bass), (Boat,
		    	// Bass), (Boat, Trout), (Shore, Bass) give Boat/Bass 2, Boat/Trout 1, Shore/Bass 1
		    	// and leave x at 2.
		    	if(lastSpecies == "0")
		    	{
		    		lastSpecies = retrievedSpecies;
		    		lastMethod = retrievedMethod;
		    		x=0;
		    		
		    		//get list of unique species caught; build arrays with total caught for each species and added to when following results match
					speciesName[x] = retrievedSpecies;
					speciesCaught[x] = 1;
					methodName[x] = retrievedMethod;
		    	}
		    	else
		    	{
		    		//check if catch is for same method as previous
		    		if(lastMethod.equalsIgnoreCase(retrievedMethod))
		    		{
		    			//if same species as previous, add 1 to counter; if not, add new species to array
		    			if(lastSpecies.equalsIgnoreCase(retrievedSpecies))
		    			{speciesCaught[x] = speciesCaught[x] + 1;}
		    			else
		    			{
		    				// x always points at the entry being counted, so entries 0 to x are
		    				// filled when the loop ends.
		    				x++;
		    				speciesName[x] = retrievedSpecies;
							speciesCaught[x] = 1;
							methodName[x] = retrievedMethod;
		    				
			    			lastSpecies = retrievedSpecies;
			    			lastMethod = retrievedMethod;
		    			}
		    		}
		    		else
		    		{
		    			//catch with new method, add new entry with count 1 and remember method and species
		    			x++;
		    			speciesName[x] = retrievedSpecies;
						speciesCaught[x] = 1;
						methodName[x] = retrievedMethod;
		    			
		    			lastMethod = retrievedMethod;
		    			lastSpecies = retrievedSpecies;
		    		}
		    	}
		    	c.moveToNext();
		    }
			c.close();
	    
	    //create row and columns for display
		//initialize table layout for header row
		TableRow tbRow = new TableRow(theContext);
		tbRow.setBackgroundColor(Color.GRAY);
    	tbRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	    	    
		//add text view object
    	TextView tv = new TextView(theContext);
		tv.setText("  Method  ");
		// A null typeface with BOLD gives the default font in bold.
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
			
    	tv = new TextView(theContext);
		int thisColor = 201;
		tv.setId(thisColor);
		tv.setText("  Species  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    	    
    	tv = new TextView(theContext);
		thisColor = 202;
		tv.setId(thisColor);
		tv.setText("  Caught  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    
	    //alternate row colors
	    Boolean flag = false;
	    
	    //reset reference variable for data
	    lastMethod = "0";
	    
		//cycle through results array
	    if(methodName[0] != null){
	    // Runs over entries 0 to x inclusive and is only reached when at least one row was read.
	    for(int i = 0; i <= x; i++)
		{
			//initialize table layout for catch row
			tbRow = new TableRow(theContext);
			// Row ids are 101+i. The method, species and count views use 600+i, 400+i and 500+i;
			// for example, entry 3 gets row 104 and views 603, 403 and 503.
			tbRow.setId(i+101);
			
			//set different color for alternate rows
			if(flag == false)
			{
				tbRow.setBackgroundColor(Color.WHITE);
				flag = true;
			}
			else
			{
				tbRow.setBackgroundColor(Color.LTGRAY);
				flag = false;
			}
	    	tbRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   
		    //add text view object with method name
	    	tv = new TextView(theContext);
			// Because lastMethod was reset to "0" above, the first data row shows its method.
			// Following rows with the same method show blanks instead.
			thisColor = i+600;
			tv.setId(thisColor);
			
			//if method is same as previous, blank out column to avoid displaying repeat values
			if(lastMethod.equalsIgnoreCase(methodName[i])){tv.setText("  ");}
			else{tv.setText(methodName[i] + "  ");lastMethod=methodName[i];}
			 
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    tbRow.addView(tv);
		    
		    //add text view object with species name
		    tv = new TextView(theContext);
			thisColor = i+400;
			tv.setId(thisColor);
			tv.setText(speciesName[i] +  "  ");
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tbRow.addView(tv);
		       
		    //add text view object with number of total catches 
		    tv = new TextView(theContext);
			thisColor = i+500;
			tv.setId(thisColor);
			tv.setText(speciesCaught[i] + "");
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    tbRow.addView(tv);
	    
		    //add row to layout
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	    }
	    else
	    {
	    //initialize table row
	    tbRow = new TableRow(theContext);
	    tbRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	    	// Nothing toggles flag on this path, so the message row is white.
	    	if(flag == false){tbRow.setBackgroundColor(Color.WHITE);}
	    	else{tbRow.setBackgroundColor(Color.LTGRAY);}

	    //add text view	    
    	tv = new TextView(theContext);
		tv.setText(" No Matching Data.");
		tv.setTextColor(Color.BLACK);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    
	    //add row to layout
    	tl.addView(tbRow);
	    }
	    
	    //add blank footer row under the data
	     tbRow = new TableRow(context);
	    // The grey footer closes the table in both the data case and the empty case.
	    int thisRow = 1200;
    	tbRow.setId(thisRow);
		tbRow.setBackgroundColor(Color.GRAY);
		tbRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	
	    //add text view
    	tv = new TextView(context);
		int thisTV = 1201;
		tv.setId(thisTV);
		tv.setText("   ");
		tv.setTextColor(Color.BLACK);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
		
		//add row to table layout
		tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Same table layout and counting as byMethod, grouped by moon phase instead of method. Phases
	 * appear in the text order given by the query.
	 */
	public void byMoonPhase(Context theContext, TableLayout tl,  String theSpecies)
	{
		try{
			//prepare query based on which species user selected; if "None" go with no species criteria 
			String theSQL = "";
			String[] theArgs = null;
			if(!theSpecies.equalsIgnoreCase("None"))
			{
			theSQL = " WHERE species = ?";
			theArgs = new String[]{theSpecies};
			}
			
			//get moon phase and species of all matching catches, sorted by moon phase and species
			String cQuery = "SELECT moonphase, species FROM catches" + theSQL + " ORDER BY moonphase, species";
			// Sorting by moonphase, then species, keeps equal pairs adjacent so each pair is
			// counted as one run.
			Cursor c = db.rawQuery(cQuery, theArgs);
			int listSize = 1;
			// At least one slot even with no rows, so moonPhaseName[0] can serve as the
			// empty-result test.
			if(c.getCount()>0){listSize = c.getCount();}
			String[] speciesName = new String[listSize];
			int[] speciesCaught = new int[listSize];
			String[] moonPhaseName = new String[listSize];
			String lastSpecies = "0";
			String lastMoonPhase = "0";
			int x = 0;

			c.moveToFirst();			
			//go through all catches; count number of specific species for each specific moon phase
			while (c.isAfterLast() == false)
		    {
						
		    	//get moon phase and species of next catch
		    	//each time moon phase or species changes, start a new entry; if both stay the same, add 1 to counter
		    	String retrievedPhase = c.getString(0);
				String retrievedSpecies = c.getString(1);
				
		    	// Same "0" sentinel as in byMethod: only the first row seeds entry 0.
		    	if(lastSpecies == "0")
		    	{
		    		lastSpecies = retrievedSpecies;
		    		lastMoonPhase = retrievedPhase;
		    		x=0;
		    		
		    		//get list of unique species caught; build arrays with total caught for each species and added to when following results match
					speciesName[x] = retrievedSpecies;
					speciesCaught[x] = 1;
					moonPhaseName[x] = retrievedPhase;
		    	}
		    	else
		    	{
		    		//check if catch is for same moon phase as previous
		    		if(lastMoonPhase.equalsIgnoreCase(retrievedPhase))
		    		{
		    			//if same species as previous, add 1 to counter; if not, add new species to array
		    			if(lastSpecies.equalsIgnoreCase(retrievedSpecies))
		    			{speciesCaught[x] = speciesCaught[x] + 1;}
		    			else
		    			{
		    				x++;
		    				speciesName[x] = retrievedSpecies;
							speciesCaught[x] = 1;
							moonPhaseName[x] = retrievedPhase;
		    				
			    			lastSpecies = retrievedSpecies;
			    			lastMoonPhase = retrievedPhase;
		    			}
		    		}
		    		else
		    		{
		    			//catch with new moon phase, add new entry with count 1 and remember moon phase and species
		    			x++;
		    			speciesName[x] = retrievedSpecies;
						speciesCaught[x] = 1;
						moonPhaseName[x] = retrievedPhase;
		    			
		    			lastMoonPhase = retrievedPhase;
		    			lastSpecies = retrievedSpecies;
		    		}
		    	}
		    	c.moveToNext();
		    }
			c.close();
	    
	    //create row and columns for display
		//initialize table layout for header row
		TableRow tbRow = new TableRow(theContext);
		tbRow.setBackgroundColor(Color.GRAY);
    	tbRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	    	    
		//add text view object
    	TextView tv = new TextView(theContext);
		tv.setText("  Moon Phase  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
			
    	tv = new TextView(theContext);
		int thisColor = 201;
		tv.setId(thisColor);
		tv.setText("  Species  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    	    
    	tv = new TextView(theContext);
		thisColor = 202;
		tv.setId(thisColor);
		tv.setText("  Caught  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    
	    //alternate row colors
	    Boolean flag = false;
	    
	    //reset reference variable for data
	    lastMoonPhase = "0";
	    
		//cycle through results array
	    if(moonPhaseName[0] != null){
	    for(int i = 0; i <= x; i++)
		{
			//initialize table layout for catch row
			tbRow = new TableRow(theContext);
			tbRow.setId(i+101);
			
			//set different color for alternate rows
			if(flag == false)
			{
				tbRow.setBackgroundColor(Color.WHITE);
				flag = true;
			}
			else
			{
				tbRow.setBackgroundColor(Color.LTGRAY);
				flag = false;
			}
	    	tbRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   
		    //add text view object with moon phase name
	    	tv = new TextView(theContext);
			// Phase label ids follow the same 600+i, 400+i, 500+i scheme as byMethod.
			thisColor = i+600;
			tv.setId(thisColor);
			
			//if moon phase is same as previous, blank out column to avoid displaying repeat values
			if(lastMoonPhase.equalsIgnoreCase(moonPhaseName[i])){tv.setText("  ");}
			else{tv.setText(moonPhaseName[i] + "  ");lastMoonPhase=moonPhaseName[i];}
			 
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    tbRow.addView(tv);
		    
		    //add text view object with species name
		    tv = new TextView(theContext);
			thisColor = i+400;
			tv.setId(thisColor);
			tv.setText(speciesName[i] +  "  ");
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tbRow.addView(tv);
		       
		    //add text view object with number of total catches 
		    tv = new TextView(theContext);
			thisColor = i+500;
			tv.setId(thisColor);
			tv.setText(speciesCaught[i] + "");
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    tbRow.addView(tv);
	    
		    //add row to layout
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	    }
	    else
	    {
	    //initialize table row
	    tbRow = new TableRow(theContext);
	    tbRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	    	if(flag == false){tbRow.setBackgroundColor(Color.WHITE);}
	    	else{tbRow.setBackgroundColor(Color.LTGRAY);}

	    //add text view	    
    	tv = new TextView(theContext);
		tv.setText(" No Matching Data.");
		tv.setTextColor(Color.BLACK);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    
	    //add row to layout
    	tl.addView(tbRow);
	    }
	    
	    //add blank footer row under the data
	     tbRow = new TableRow(context);
	    int thisRow = 1200;
    	tbRow.setId(thisRow);
		tbRow.setBackgroundColor(Color.GRAY);
		tbRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	
	    //add text view
    	tv = new TextView(context);
		int thisTV = 1201;
		tv.setId(thisTV);
		tv.setText("   ");
		tv.setTextColor(Color.BLACK);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
		
		//add row to table layout
		tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Puts catches into 12 buckets, six pressure ranges each split into AM and PM, and lists the
	 * species caught in each bucket with counts. Catches with a pressure of 0 or less are left
	 * out. If none remain, only "No Matching Data." is shown.
	 */
	public void byPressure(Context theContext, TableLayout tl,  String theSpecies)
	{
		try{
			//prepare query based on which species user selected; if "None" go with no species criteria 
			String theSQL = "";
			String[] theArgs = null;
			if(!theSpecies.equalsIgnoreCase("None"))
			{
			theSQL = " WHERE species = ?";
			theArgs = new String[]{theSpecies};
			}
			
			//get pressure, species and time of all matching catches; the distinct species count sizes the result arrays
			String cQuery = "SELECT pressure, species, catchdatetime FROM catches" + theSQL + " ORDER BY pressure, catchdatetime, species";
			// This query counts distinct species over all catches and ignores the species filter.
			// The result sets the second dimension of both result arrays.
			String sQuery = "SELECT Distinct (species) FROM catches ORDER BY species";
			Cursor c = db.rawQuery(sQuery, null);
			
			int iSpecies = 1;
			if(c.getCount()>0){iSpecies = c.getCount();}
			// Indexed as [bucket][entry]. Unused slots keep a count of 0, which the display loop
			// skips.
			String[][] speciesName = new String[12][iSpecies];
			int[][] speciesCaught = new int[12][iSpecies];
			
			String lastSpecies = "0";
			int x = 0;
			// Even indexes are AM, odd ones PM: index = 2 * range + (PM ? 1 : 0). The ranges in
			// order are below 29, 29 to 29.5, 29.5 to 30, 30 to 30.5, 30.5 to 31, and 31 or more.
			String[] pressureName = new String[12];
			pressureName[0]= "< 29:AM";
			pressureName[1]= "< 29:PM";
			pressureName[2]= "29 - 29.5:AM";
			pressureName[3]= "29 - 29.5:PM";
			pressureName[4]= "29.5 - 30:AM";
			pressureName[5]= "29.5 - 30:PM";
			pressureName[6]= "30 - 30.5:AM";
			pressureName[7]= "30 - 30.5:PM";
			pressureName[8]= "30.5 - 31:AM";
			pressureName[9]= "30.5 - 31:PM";
			pressureName[10]= "> 31:AM";
			pressureName[11]= "> 31:PM";
			
			// Stays -1 when no catch has a positive pressure; the display step uses that as its
			// empty-result test.
			int iPressure = -1;
			int lastPressure = 0;
			
			Time retrievedDateTime = new Time();
			String retrievedTime = "";
			
			c = db.rawQuery(cQuery, theArgs);
			c.moveToFirst();			
			//go through all catches; count number of specific species for each pressure range and time of day
			while (c.isAfterLast() == false)
		    {
				double catchPressure = 0;
						
		    	//get pressure, species and time of next catch
		    	//each time the pressure range changes, restart the list; if species stays the same, add 1 to counter
		    	catchPressure = c.getFloat(0);
				String retrievedSpecies = c.getString(1);
				// catchdatetime is read as text and parsed as epoch milliseconds, which Time
				// resolves in the default time zone. A non-numeric value throws and ends the
				// method through the catch block.
				retrievedDateTime.set(Long.valueOf(c.getString(2)).longValue());
				
				// Hours 0 to 11 count as AM, 12 to 23 as PM.
				if(retrievedDateTime.hour < 12)
				{retrievedTime = "AM";}
				else
				{retrievedTime = "PM";}
				
				//catches without a recorded pressure are skipped
				if(catchPressure > 0)
				{
					// Lower bounds are inclusive and upper bounds exclusive. Example: 29.5 at
					// 14:00 falls in 29.5 to 30 PM, bucket 5; 29.49 at 09:00 falls in 29 to 29.5
					// AM, bucket 2.
					if((catchPressure < 29) && (retrievedTime.equalsIgnoreCase("AM")))
					{iPressure = 0;}
					else if((catchPressure < 29) && (retrievedTime.equalsIgnoreCase("PM")))
					{iPressure = 1;}
					else if((catchPressure >= 29) && (catchPressure < 29.5) && (retrievedTime.equalsIgnoreCase("AM")))
					{iPressure = 2;}
					else if((catchPressure >= 29) && (catchPressure < 29.5) && (retrievedTime.equalsIgnoreCase("PM")))
					{iPressure = 3;}
					else if((catchPressure >= 29.5) && (catchPressure < 30) && (retrievedTime.equalsIgnoreCase("AM")))
					{iPressure = 4;}
					else if((catchPressure >= 29.5) && (catchPressure < 30) && (retrievedTime.equalsIgnoreCase("PM")))
					{iPressure = 5;}
					else if((catchPressure >= 30) && (catchPressure < 30.5) && (retrievedTime.equalsIgnoreCase("AM")))
					{iPressure = 6;}
					else if((catchPressure >= 30) && (catchPressure < 30.5) && (retrievedTime.equalsIgnoreCase("PM")))
					{iPressure = 7;}
					else if((catchPressure >= 30.5) && (catchPressure < 31) && (retrievedTime.equalsIgnoreCase("AM")))
					{iPressure = 8;}
					else if((catchPressure >= 30.5) && (catchPressure < 31) && (retrievedTime.equalsIgnoreCase("PM")))
					{iPressure = 9;}
					else if((catchPressure >= 31) && (retrievedTime.equalsIgnoreCase("AM")))
					{iPressure = 10;}
					else if((catchPressure >= 31) && (retrievedTime.equalsIgnoreCase("PM")))
					{iPressure = 11;}
					
			    	// The first counted catch seeds entry 0 of its bucket.
			    	if(lastSpecies == "0")
			    	{
			    		lastSpecies = retrievedSpecies;
			    		lastPressure = iPressure;
			    		x=0;
			    		
			    		//get list of unique species caught; build arrays with total caught for each species and added to when following results match
						speciesName[iPressure][x] = retrievedSpecies;
						speciesCaught[iPressure][x] = 1;
			    	}
			    	else
			    	{
			    		//check if catch is in same pressure range as previous
			    		if(lastPressure == iPressure)
			    		{
			    			//if same species as previous, add 1 to counter; if not, add new species to array
			    			if(lastSpecies.equalsIgnoreCase(retrievedSpecies))
			    			{speciesCaught[iPressure][x] = speciesCaught[iPressure][x] + 1;}
			    			else
			    			{
			    			      			
			    				// A species change within the same bucket moves to the next entry
			    				// of that bucket.
			    				x++;
			    				speciesName[iPressure][x] = retrievedSpecies;
								speciesCaught[iPressure][x] = 1;
			    				
				    			lastSpecies = retrievedSpecies;
			    			}
			    		}
			    		else
			    		{
			    			//catch in new pressure range, remember range and species, start list at 0 with first species
			    			lastSpecies = retrievedSpecies;
			    			lastPressure = iPressure;
			    			// Entry numbering for a bucket restarts at 0 each time the bucket
			    			// changes from the previous catch.
			    			x = 0;
			    			speciesName[iPressure][x] = retrievedSpecies;
							speciesCaught[iPressure][x] = 1;
			    		}
			    	} // end else
		    	} // end if catch.pressure > 0
		    	c.moveToNext();
		    }
			c.close();
	    
	    //create row and columns for display
		//initialize table layout for header row
		TableRow tbRow = new TableRow(theContext);
		tbRow.setBackgroundColor(Color.GRAY);
    	tbRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	    	    
		//add text view object
    	TextView tv = new TextView(theContext);
		tv.setText("    Pressure:AM/PM    ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
			
    	tv = new TextView(theContext);
		int thisColor = 201;
		tv.setId(thisColor);
		tv.setText("  Species  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    	    
    	tv = new TextView(theContext);
		thisColor = 202;
		tv.setId(thisColor);
		tv.setText("  Caught  ");
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    
	    //alternate row colors
	    Boolean flag = false;
	    
	    //reset reference variable for data
	    String lastPressureName = "0";
	    
		//cycle through results array
	    if(iPressure > -1){
	    // Buckets are listed in index order, so the table runs from low to high pressure with AM
	    // before PM in each range, whatever order the query returned.
	    for(int i = 0; i < 12; i++)
	    {
	       for(int j = 0; j < iSpecies; j++)
	        {
	    		// Only slots with a count produce rows.
	    		if(speciesCaught[i][j] > 0)
	    		{
			//initialize table layout for catch row
			tbRow = new TableRow(theContext);
			// The row id comes from the bucket index, so all species rows of one bucket get the
			// same id.
			tbRow.setId(i+101);
			
			//set different color for alternate rows
			if(flag == false)
			{
				tbRow.setBackgroundColor(Color.WHITE);
				flag = true;
			}
			else
			{
				tbRow.setBackgroundColor(Color.LTGRAY);
				flag = false;
			}
	    	tbRow.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		   
		    //add text view object with pressure range name
	    	tv = new TextView(theContext);
			// The label is blanked when the row before showed the same bucket. Because
			// lastPressureName starts as "0", the first row shows its label.
			thisColor = i+600;
			tv.setId(thisColor);
			
			//if pressure range is same as previous, blank out column to avoid displaying repeat values
			if(lastPressureName.equals(pressureName[i])){tv.setText("  ");}
			else{tv.setText("  " + pressureName[i] + "  ");lastPressureName=pressureName[i];}
			 
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    tbRow.addView(tv);
		    
		    //add text view object with species name
		    tv = new TextView(theContext);
			thisColor = i+400;
			tv.setId(thisColor);
			tv.setText(speciesName[i][j] +  "  ");
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tbRow.addView(tv);
		       
		    //add text view object with number of total catches 
		    tv = new TextView(theContext);
			thisColor = i+500;
			tv.setId(thisColor);
			tv.setText(speciesCaught[i][j] + "");
			tv.setTextColor(Color.BLACK);
		    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    tbRow.addView(tv);
	    
		    //add row to layout
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    		} // end if speciesCaught > 0
	        }
	    }
	    }
	    else
	    {
	    //initialize table row
	    tbRow = new TableRow(theContext);
	    tbRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	    	if(flag == false){tbRow.setBackgroundColor(Color.WHITE);}
	    	else{tbRow.setBackgroundColor(Color.LTGRAY);}

	    //add text view	    
    	tv = new TextView(theContext);
		tv.setText(" No Matching Data.");
		tv.setTextColor(Color.BLACK);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
	    
	    //add row to layout
    	tl.addView(tbRow);
	    }
	    
	    //add blank footer row under the data
	     tbRow = new TableRow(context);
	    int thisRow = 1200;
    	tbRow.setId(thisRow);
		tbRow.setBackgroundColor(Color.GRAY);
		tbRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	
	    //add text view
    	tv = new TextView(context);
		int thisTV = 1201;
		tv.setId(thisTV);
		tv.setText("   ");
		tv.setTextColor(Color.BLACK);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
		
		//add row to table layout
		tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		catch(Exception e){e.printStackTrace();}
	}

 }
