package com.torbeza.gofishingfreeedition;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

public class DBAdapter {
	private SQLiteDatabase db;
	private final Context context;

	/**
	 * Reads the catches matching the optional conditions and species, merges neighbouring matching
	 * catches into groups, and appends a header, one row per group, a total row and a closing gray
	 * row to t1. Returns true only when at least one group was listed. Any exception returns
	 * false.
	 */
	public boolean allFish(String conditions, Context theContext, TableLayout t1, String theSpecies){
		try
		{
    		// Any value other than "None" is placed straight after "FROM catches" and may get "
    		// AND ..." appended, so it has to be a complete WHERE clause.
    		if (!conditions.equalsIgnoreCase("None"))
    		{
    			// Doubling single quotes keeps a species name that contains an apostrophe inside
    			// the SQL string literal.
    			if (!theSpecies.equalsIgnoreCase("None")) conditions = conditions + " AND species = '" + theSpecies.replace("'", "''") + "'";
    		}
    		else
    		{
    			if (!theSpecies.equalsIgnoreCase("None")) conditions = " WHERE species = '" + theSpecies.replace("'", "''") + "'";
    			else conditions = "";
    		}
				// Grouping only compares each row with the current group, so rows with equal
				// species, method, lure, bait and color must arrive next to each other. This sort
				// order provides that. Within one set, the latitude*longitude product decides
				// which row comes next and so which row starts each group.
				Cursor c = db.rawQuery("SELECT  species, method, lure, bait, color, latitude, longitude FROM catches " + conditions + " ORDER BY species, method, lure, bait, color, latitude*longitude", null);
				
				int i = 0;
				double distance;
		        double currentRecLat;
		        double currentRecLong;
		        double firstRecLat = 0;
		        double firstRecLong = 0;
		        double lastRecLat = 0;
		        double lastRecLong = 0;
		        double[] mp;
		        String currentSpecies;
		        String currentMethod;
		        String currentLure;
		        String currentBait;
		        String currentColor;
				String lastSpecies = "0";
				String lastMethod = "0";
				String lastLure = "0";
				String lastBait = "0";
				String lastColor = "0";
		        int arraySize;
		        // Each cursor row opens at most one group, so the row count is enough capacity.
		        // The minimum of 1 keeps fish[0] valid for the emptiness check after the loop when
		        // the query returns nothing.
		        if (c.getCount() > 0) arraySize = c.getCount();
		        else arraySize = 1;
		        double[] latitude = new double[arraySize];
				double[] longitude = new double[arraySize];
				String[] fish = new String[arraySize];
				int[] fishCount = new int[arraySize];
				String[] method = new String[arraySize];
				String[] lure = new String[arraySize];
				String[] bait = new String[arraySize];
				String[] color = new String[arraySize];
				int totalFish = 0;
				
				//Group records with the same values that lie close to the first record of the group
		        c.moveToFirst();
				while (c.isAfterLast() == false) {
		            //loop thru c
					currentSpecies = c.getString(0);
					currentMethod = c.getString(1);
					currentLure = c.getString(2);
					currentBait = c.getString(3);
					currentColor = c.getString(4);
					// Coordinates are read as text and parsed. A null or non-numeric value throws
					// here before any table row exists, and the method returns false with an empty
					// table.
					currentRecLat = Double.valueOf(c.getString(5));
					currentRecLong = Double.valueOf(c.getString(6));
					// Reference comparison against the "0" literal set above. It marks the first
					// cursor row, where the first group is opened.
					if (lastSpecies == "0")
					{
						//first time setup
						lastSpecies = currentSpecies;
						lastMethod = currentMethod;
						lastLure = currentLure;
						lastBait = currentBait;
						lastColor = currentColor;
						firstRecLat = currentRecLat;
						firstRecLong = currentRecLong;
						lastRecLat = currentRecLat;
						lastRecLong = currentRecLong;
						i = 0;
						fish[i] = currentSpecies;
						fishCount[i] = 1;		
						method[i] = currentMethod;
						lure[i] = currentLure;
						bait[i] = currentBait;
						color[i] = currentColor;
						latitude[i] = firstRecLat;
						longitude[i] = firstRecLong;
					}
					else
					{
						if (lastSpecies.equalsIgnoreCase(currentSpecies) == true)
						{
							//check if other values equal
							if (lastMethod.equalsIgnoreCase(currentMethod) == true)
							{
								//check if other values equal
								if (lastLure.equalsIgnoreCase(currentLure) == true)
								{
									//check if other values equal
									if (lastBait.equalsIgnoreCase(currentBait) == true)
									{
										//check if other values equal
										if (lastColor.equalsIgnoreCase(currentColor) == true)
										{
											//At this point we now check lat and long
											if (firstRecLat == currentRecLat && firstRecLong == currentRecLong)
											{
												//no real need to calculate distance we are on the same position latitude longitude
												//increment fishCount
												fishCount[i]++;
											}
											else
											{
												//If we are close enough to the first position add to this group...
												//otherwise ++i...
												distance = LocationServices.calculateDistance(firstRecLat, firstRecLong, currentRecLat, currentRecLong);
												// Distance is always measured from the group's first
												// record, never from the latest member. A chain of
												// rows each close to the previous one cannot stretch
												// a group past this radius around its start.
												if (distance < .048)
												{
													// Only rows that actually join remember their
													// position. The group's shown position becomes the
													// midpoint of its first record and its most recently
													// joined record, not an average of all members.
													lastRecLat = currentRecLat;
													lastRecLong = currentRecLong;
													fishCount[i]++;
												} else
												{
													//calculate mid-point between firstRec and lastRec
													if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
													{
														latitude[i] = firstRecLat;
														longitude[i] = firstRecLong;
													}
													else
													{
														mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
														latitude[i] = mp[0];
														longitude[i] = mp[1];
													}
													//Create new element updating the CHAR varibles too
													i++;
													fish[i] = currentSpecies;
													fishCount[i] = 1;		
													method[i] = currentMethod;
													lure[i] = currentLure;
													bait[i] = currentBait;
													color[i] = currentColor;
													latitude[i] = currentRecLat;
													longitude[i] = currentRecLong;
													firstRecLat = currentRecLat;
													firstRecLong = currentRecLong;
													lastRecLat = currentRecLat;
													lastRecLong = currentRecLong;
													//Update CHAR values
													lastSpecies = currentSpecies;
													lastMethod = currentMethod;
													lastLure = currentLure;
													lastBait = currentBait;
													lastColor = currentColor;
												}
											}	
										}
										else
										{
											//calculate mid-point between firstRec and lastRec
											if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
											{
												latitude[i] = firstRecLat;
												longitude[i] = firstRecLong;
											}
											else
											{
												mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
												latitude[i] = mp[0];
												longitude[i] = mp[1];
											}											
											//Create new element updating the CHAR varibles too
											i++;
											fish[i] = currentSpecies;
											fishCount[i] = 1;		
											method[i] = currentMethod;
											lure[i] = currentLure;
											bait[i] = currentBait;
											color[i] = currentColor;
											latitude[i] = currentRecLat;
											longitude[i] = currentRecLong;
											firstRecLat = currentRecLat;
											firstRecLong = currentRecLong;
											lastRecLat = currentRecLat;
											lastRecLong = currentRecLong;
											//Update CHAR values
											lastSpecies = currentSpecies;
											lastMethod = currentMethod;
											lastLure = currentLure;
											lastBait = currentBait;
											lastColor = currentColor;
										}	
									}
									else
									{
										//calculate mid-point between firstRec and lastRec
										if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
										{
											latitude[i] = firstRecLat;
											longitude[i] = firstRecLong;
										}
										else
										{
											mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
											latitude[i] = mp[0];
											longitude[i] = mp[1];
										}										
										//Create new element updating the CHAR varibles too
										i++;
										fish[i] = currentSpecies;
										fishCount[i] = 1;		
										method[i] = currentMethod;
										lure[i] = currentLure;
										bait[i] = currentBait;
										color[i] = currentColor;
										latitude[i] = currentRecLat;
										longitude[i] = currentRecLong;
										firstRecLat = currentRecLat;
										firstRecLong = currentRecLong;
										lastRecLat = currentRecLat;
										lastRecLong = currentRecLong;
										//Update CHAR values
										lastSpecies = currentSpecies;
										lastMethod = currentMethod;
										lastLure = currentLure;
										lastBait = currentBait;
										lastColor = currentColor;
									}
								}
								else
								{
									//calculate mid-point between firstRec and lastRec
									if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
									{
										latitude[i] = firstRecLat;
										longitude[i] = firstRecLong;
									}
									else
									{
										mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
										latitude[i] = mp[0];
										longitude[i] = mp[1];
									}
									//Create new element updating the CHAR varibles too
									i++;
									fish[i] = currentSpecies;
									fishCount[i] = 1;		
									method[i] = currentMethod;
									lure[i] = currentLure;
									bait[i] = currentBait;
									color[i] = currentColor;
									latitude[i] = currentRecLat;
									longitude[i] = currentRecLong;
									firstRecLat = currentRecLat;
									firstRecLong = currentRecLong;
									lastRecLat = currentRecLat;
									lastRecLong = currentRecLong;
									//Update CHAR values
									lastSpecies = currentSpecies;
									lastMethod = currentMethod;
									lastLure = currentLure;
									lastBait = currentBait;
									lastColor = currentColor;
								}
							}
							else
							{
								//calculate mid-point between firstRec and lastRec
								if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
								{
									latitude[i] = firstRecLat;
									longitude[i] = firstRecLong;
								}
								else
								{
									mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
									latitude[i] = mp[0];
									longitude[i] = mp[1];
								}
								//Create new element updating the CHAR varibles too
								i++;
								fish[i] = currentSpecies;
								fishCount[i] = 1;		
								method[i] = currentMethod;
								lure[i] = currentLure;
								bait[i] = currentBait;
								color[i] = currentColor;
								latitude[i] = currentRecLat;
								longitude[i] = currentRecLong;
								firstRecLat = currentRecLat;
								firstRecLong = currentRecLong;
								lastRecLat = currentRecLat;
								lastRecLong = currentRecLong;
								//Update CHAR values
								lastSpecies = currentSpecies;
								lastMethod = currentMethod;
								lastLure = currentLure;
								lastBait = currentBait;
								lastColor = currentColor;
							}
						}
						else
						{
							//calculate mid-point between firstRec and lastRec
							if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
							{
								latitude[i] = firstRecLat;
								longitude[i] = firstRecLong;
							}
							else
							{
								mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
								latitude[i] = mp[0];
								longitude[i] = mp[1];
							}
							//Create new element updating the CHAR varibles too
							i++;
							fish[i] = currentSpecies;
							fishCount[i] = 1;		
							method[i] = currentMethod;
							lure[i] = currentLure;
							bait[i] = currentBait;
							color[i] = currentColor;
							latitude[i] = currentRecLat;
							longitude[i] = currentRecLong;
							firstRecLat = currentRecLat;
							firstRecLong = currentRecLong;
							lastRecLat = currentRecLat;
							lastRecLong = currentRecLong;
							//Update CHAR values
							lastSpecies = currentSpecies;
							lastMethod = currentMethod;
							lastLure = currentLure;
							lastBait = currentBait;
							lastColor = currentColor;
						}					
					}
					c.moveToNext();
				}
				
				c.close();
				// i is the index of the last group, so there are i + 1 groups. With an empty
				// cursor i stays 0.
				String[] spots = getSpotData(latitude, longitude, i);
				//Load array into Table/Rows
				int colorFlag = 0;
				boolean resultsExist = false;
				TextView labelTV;
				TableRow tr;
				
				tr = new TableRow(theContext);
				tr.setBackgroundColor(Color.GRAY);
				tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				labelTV = new TextView(theContext);
				labelTV.setText(" Species ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Caught ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Method ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Lure ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Bait ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Color ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Latitude ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Longitude ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				labelTV = new TextView(theContext);
				labelTV.setText(" Fishing Spot ");
				labelTV.setTypeface(null, Typeface.BOLD);
				labelTV.setTextColor(Color.RED);
				labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tr.addView(labelTV);
				t1.addView(tr);
				// Reset so the first data row always prints its species; later rows of the same
				// species print a blank cell instead. A species literally named "0" would also be
				// blanked on the first row.
				lastSpecies = "0";
				// fish[0] stays null only when the cursor had no rows.
				if (fish[0] != null)
				{
					resultsExist = true;
					// outter for loop
					for (int current = 0; current <= i; current++)
					{
						tr = new TableRow(theContext);
						tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	
	
							// Background alternates white and light gray per row. The total row
							// below continues the same alternation.
							if (colorFlag == 0) { tr.setBackgroundColor(Color.WHITE); colorFlag = 1;}
							else { tr.setBackgroundColor(Color.LTGRAY); colorFlag = 0;}
						// create a TextView to insert into the TableRow
						labelTV = new TextView(theContext);
						if (lastSpecies.equalsIgnoreCase(fish[current]))
						{
							labelTV.setText("  ");
						}
						else
						{
							labelTV.setText(fish[current] + "  ");
							lastSpecies = fish[current];
						}
						labelTV.setTextColor(Color.BLACK);
						// add the TextView to the new TableRow
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(String.valueOf(fishCount[current]));
						// "No Fish" rows are listed with their count but left out of the total.
						if (!fish[current].equalsIgnoreCase("No Fish")) totalFish = totalFish + fishCount[current];
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(method[current] + "  ");
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(lure[current] + "  ");
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(bait[current] + "  ");
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(color[current] + "  ");
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(String.valueOf(latitude[current]) + "  ");
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(String.valueOf(longitude[current]));
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						labelTV = new TextView(theContext);
						labelTV.setText(spots[current]);
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
	
						// finally add this row to the table
						t1.addView(tr);
					}
					tr = new TableRow(theContext);
					tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					if (colorFlag == 0)
					{
						tr.setBackgroundColor(Color.WHITE);
					}
					else
					{
						tr.setBackgroundColor(Color.LTGRAY);
					}
					labelTV = new TextView(theContext);
					labelTV.setText("Total:  ");
					labelTV.setTextColor(Color.BLACK);
					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tr.addView(labelTV);
					labelTV = new TextView(theContext);
					labelTV.setText(String.valueOf(totalFish));
					labelTV.setTextColor(Color.BLACK);
					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tr.addView(labelTV);
					t1.addView(tr);
				} else {
						tr = new TableRow(theContext);
						tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						if (colorFlag == 0)
						{
							tr.setBackgroundColor(Color.WHITE);
						}
						else
						{
							tr.setBackgroundColor(Color.LTGRAY);
						}
						labelTV = new TextView(theContext);
						labelTV.setText(" No Matching Data.");
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
						t1.addView(tr);
	
				  }
					//Finish table row
					tr = new TableRow(context);
					tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					tr.setBackgroundColor(Color.GRAY);
					labelTV = new TextView(context);
					labelTV.setText("   ");
					labelTV.setTextColor(Color.BLACK);
					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tr.addView(labelTV);
					t1.addView(tr);
					return resultsExist;
			}
			catch (Exception e) {
				// Rows already added to t1 before the exception stay in the table.
				e.printStackTrace();
			}
			return false;
	}
}
