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

/**
 * Builds result tables from the catches table using the database handle held in db.
 */
public class DBAdapter {

	/**
	 * Must be open before getNearByResults runs. Any query failure is caught below and reported as
	 * false.
	 */
	private SQLiteDatabase db;

		// Combine records that are near each other
		// Combine records with matching criteria
		// Group past catches in species, method, lure, bait, color order
		// Returns true only when at least one matching catch was listed
		public boolean getNearByResults(Context context, TableLayout result, String distance, String latitude,
									 String longitude, String species)
		{
			boolean results = false;       
			
			try 
			{
				// The factor is kilometres per mile, so a distance of 5 becomes 8.04672 before it
				// is compared with calculateDistance results.
				double     maxDistance  = Double.valueOf(distance) * 1.609344;
				double     OGLat        = Double.valueOf(latitude);
				double     OGLong       = Double.valueOf(longitude);
				double     recLatitude  = 0;
				double     recLongitude = 0;
				double     firstRecLat  = 0;
				double     firstRecLong = 0;
                double     lastRecLat   = 0;
                double     lastRecLong  = 0;
				double[]   lat = {};
				double[]   lng = {};
				
				int    j = 0;
                int tdIndex = 0;
				int    catchCount = 0;
				String tempSpecies = "0";
				String tempMethod  = "0";
				String tempLure    = "0";
				String tempBait    = "0";
				String tempColor   = "0";
				
				String   recSpecies;
				String   recMethod;
				String   recLure; 
				String   recBait;
				String   recColor;
				
				// Fishing spot for each result row
				String[] tempSpot;

				String sql = null;
				String[] args = null;
				// "None" in any letter case means no species filter; args stays null because that
				// query has no placeholder.
				if (species.equalsIgnoreCase("None"))
				{
					// Grouping only merges consecutive rows, so the sort puts matching species,
					// method, lure, bait and color together. Within a match, the
					// latitude*longitude key tends to place nearby positions next to each other.
					sql = "SELECT  species, method, lure, bait, color, latitude, longitude "  +
							"FROM catches "                                                   +
							"ORDER BY species, method, lure, bait, color, latitude*longitude";
				}
				else
				{
					sql = "SELECT  species, method, lure, bait, color, latitude, longitude " +
						  "FROM catches "                                                   +
						  "WHERE species = ? "                                              +
						  "ORDER BY species, method, lure, bait, color, latitude*longitude";
					args = new String[] { species };
				}

				Cursor cursor = db.rawQuery(sql, args);
				
				if (cursor.getCount() > 0)
				{
					// One array slot per returned row is enough, because each row opens at most
					// one group.
					catchCount += cursor.getCount();
				}
				else
				{
					// Keep the arrays at least one element long, even for an empty cursor, so the
					// tempSpeciesArray[0] check further down can run without an index error.
					catchCount += 1;
				}
				
				lat = new double[catchCount];
				lng = new double[catchCount];
				
				String[] tempSpeciesArray = new String[catchCount];
				int[]    tempSpeciesCount = new int[catchCount];
				String[] tempMethodArray  = new String[catchCount];
				String[] tempLureArray    = new String[catchCount];
				String[] tempBaitArray    = new String[catchCount];
				String[] tempColorArray   = new String[catchCount];
				
				cursor.moveToFirst();

				while (cursor.isAfterLast() == false)
				{
					recSpecies = cursor.getString(0);
					recMethod  = cursor.getString(1);
					recLure    = cursor.getString(2);
					recBait    = cursor.getString(3);
					recColor   = cursor.getString(4);
					// A null or non-numeric position column throws here, and the whole method then
					// returns false.
					recLatitude = Double.valueOf(cursor.getString(5));
					recLongitude = Double.valueOf(cursor.getString(6));
					
					// Records with a zero latitude or longitude are treated as having no position
					// and are skipped. Only catches inside maxDistance of the given point are
					// grouped.
					if (    recLatitude != 0
						 && recLongitude != 0
						 && LocationServices.calculateDistance(OGLat, OGLong, Double.valueOf(recLatitude), Double.valueOf(recLongitude)) < maxDistance
					   ) 
					{
						// This is an identity check against the "0" literal, which tempSpecies
						// holds only until the first group is opened. A species string from the
						// cursor is a different object, so later records never take this branch.
						if (tempSpecies == "0")
						{
							tempSpecies = recSpecies;
							tempMethod  = recMethod;
							tempLure    = recLure;
							tempBait    = recBait;
							tempColor   = recColor;
							
							firstRecLat  = recLatitude;
							firstRecLong = recLongitude;
                            lastRecLat   = recLatitude;
                            lastRecLong  = recLongitude;

							j = 0;
							tempSpeciesArray[j] = recSpecies;
							tempSpeciesCount[j] = 1;
							tempMethodArray[j]  = recMethod;
							tempLureArray[j]    = recLure;
							tempBaitArray[j]    = recBait;
							tempColorArray[j]   = recColor;
							// lat/lng[j] hold the group's first position until the group is closed
							// by a later record.
							lat[j] = firstRecLat;
							lng[j] = firstRecLong;
						}
						else if (    tempSpecies.equalsIgnoreCase(recSpecies)
								  && tempMethod.equalsIgnoreCase(recMethod)
								  && tempLure.equalsIgnoreCase(recLure)
								  && tempBait.equalsIgnoreCase(recBait)
								  && tempColor.equalsIgnoreCase(recColor)
								)
						{
							// Same position as the first record of the group
							// Only count the catch
							if (    firstRecLat  == recLatitude
								 && firstRecLong == recLongitude
							   )
							{
								tempSpeciesCount[j]++;
							}
							
							// Different position
							// Check for near by spot
							else
							{
                                // Nearness is measured from the group's first record, not its
                                // last. This stops a chain of close catches from stretching one
                                // group without limit. 0.048 is in whatever unit calculateDistance
                                // returns.
                                if (LocationServices.calculateDistance(firstRecLat, firstRecLong, recLatitude, recLongitude) < 0.048)
                                {
                                	lastRecLat   = recLatitude;
                                	lastRecLong  = recLongitude;
                                    tempSpeciesCount[j]++;
                                }
                                else
                                {
                                    // Close the current group. If records at other positions were
                                    // merged, show the midpoint of the first and last merged
                                    // positions; otherwise show the first position.
                                    if (    firstRecLat  != lastRecLat
                                         || firstRecLong != lastRecLong
                                       )
                                    {
                                    	double[] midPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
	
	                                	lat[j] = midPoint[0];
	                                	lng[j] = midPoint[1];
                                    }
                                    else
                                    {
                                    	lat[j] = firstRecLat;
                                    	lng[j] = firstRecLong;
                                    }
                                    // j moves by at most one per record read, so it stays below
                                    // catchCount. After the loop it is the index of the last
                                    // filled row, not a row count.
                                    j++;

                                    tempSpeciesArray[j] = recSpecies;
                                    tempSpeciesCount[j] = 1;
                                    tempMethodArray[j]  = recMethod;
                                    tempLureArray[j]    = recLure;
                                    tempBaitArray[j]    = recBait;
                                    tempColorArray[j]   = recColor;
                                    
                                    lat[j] = recLatitude;
                                    lng[j] = recLongitude;

                                    firstRecLat  = recLatitude;
                                    firstRecLong = recLongitude;
                                    lastRecLat   = recLatitude;
                                    lastRecLong  = recLongitude;

                                    tempSpecies = recSpecies;
                                    tempMethod  = recMethod;
                                    tempLure    = recLure;
                                    tempBait    = recBait;
                                    tempColor   = recColor;
                                }
							}
						}
						else
						{
                            // Same closing step as above, used when a record starts a new species,
                            // method, lure, bait or color combination.
                            if (    firstRecLat  != lastRecLat
                                 || firstRecLong != lastRecLong
                               )
                            {
                            	double[] midPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);

                            	lat[j] = midPoint[0];
                            	lng[j] = midPoint[1];
                            }
                            else
                            {
                            	lat[j] = firstRecLat;
                            	lng[j] = firstRecLong;
                            }
  
                            j++;

                            tempSpeciesArray[j] = recSpecies;
                            tempSpeciesCount[j] = 1;
                            tempMethodArray[j]  = recMethod;
                            tempLureArray[j]    = recLure;
                            tempBaitArray[j]    = recBait;
                            tempColorArray[j]   = recColor;
                            
                            lat[j] = recLatitude;
                            lng[j] = recLongitude;

                            firstRecLat  = recLatitude;
                            firstRecLong = recLongitude;
                            lastRecLat   = recLatitude;
                            lastRecLong  = recLongitude;

                            tempSpecies = recSpecies;
                            tempMethod  = recMethod;
                            tempLure    = recLure;
                            tempBait    = recBait;
                            tempColor   = recColor;
						}
					}
							
					cursor.moveToNext();
				}	
			
				cursor.close();
				
				// Get spot data
				tempSpot = getSpotData(lat, lng, j);

				// Table Column names
				TableRow tr = new TableRow(context);
				tr.setBackgroundColor(Color.GRAY);
				tr.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 

				TextView tv = new TextView(context); 
				tv.setText(" Species ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Caught ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Method ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Lure ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Bait ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Color ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);

				tv = new TextView(context);
				tv.setText(" Latitude ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Longitude ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
						  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				tv = new TextView(context);
				tv.setText(" Fishing Spot ");
				tv.setTypeface(null, Typeface.BOLD);
				tv.setTextColor(Color.RED);
				tv.setLayoutParams(new LayoutParams(
		                  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT)); 
				tr.addView(tv);
				
				result.addView(tr);
				
				// Reset so the first data row shows its species. Later rows with the same species
				// leave that cell blank, which gives a grouped look.
				tempSpecies = "0";
				
				// A null first entry means no record passed the distance filter, even if the query
				// returned rows.
				if (tempSpeciesArray[0] != null)
				{
					results = true;
					// The bound is inclusive because j is the last filled index.
					for (int y = 0; y <= j; y++) 
					{					
			 			tr = new TableRow(context);
			 			
			            // tdIndex flips on every row so that backgrounds alternate between white
			            // and light gray, starting with white.
			            if ((tdIndex % 2) == 0)
			            {
			            	tr.setBackgroundColor(Color.WHITE);
			            	tdIndex = 1;
			           	}
			            else
			            {
			            	tr.setBackgroundColor(Color.LTGRAY);
			              	tdIndex = 0;
			            }

						tr.setLayoutParams(new LayoutParams(
								  LayoutParams.WRAP_CONTENT, 
				                  LayoutParams.WRAP_CONTENT)); 
						
						tv = new TextView(context);
						// Compared case-insensitively, matching how records were grouped, so
						// species that differ only in letter case share one heading cell.
						if (tempSpecies.equalsIgnoreCase(tempSpeciesArray[y]))
						{
							tv.setText("  ");
						}
						else
						{
							tv.setText(tempSpeciesArray[y] + "  ");
							tempSpecies = tempSpeciesArray[y];
						}
						tv.setTextColor(Color.BLACK);
						tv.setLayoutParams(new LayoutParams(
				                  LayoutParams.WRAP_CONTENT, 
				                  LayoutParams.WRAP_CONTENT));
						tr.addView(tv);  
					   
						tv = new TextView(context);
						tv.setText(String.valueOf(tempSpeciesCount[y]));
						tv.setTextColor(Color.BLACK);
						tv.setLayoutParams(new LayoutParams(
				                  LayoutParams.WRAP_CONTENT, 
				                  LayoutParams.WRAP_CONTENT));
				        tr.addView(tv);

				        tv = new TextView(context);
				        tv.setText(tempMethodArray[y] + "  ");
				        tv.setTextColor(Color.BLACK);
				        tv.setLayoutParams(new LayoutParams(
				                  LayoutParams.WRAP_CONTENT, 
					              LayoutParams.WRAP_CONTENT));
				    	tr.addView(tv);

					    tv = new TextView(context);
					    tv.setText(tempLureArray[y] + "  ");
					    tv.setTextColor(Color.BLACK);
					    tv.setLayoutParams(new LayoutParams(
					              LayoutParams.WRAP_CONTENT, 
					              LayoutParams.WRAP_CONTENT));
					    tr.addView(tv);
				      
					    tv = new TextView(context);
					    tv.setText(tempBaitArray[y] + "  ");
					    tv.setTextColor(Color.BLACK);
					    tv.setLayoutParams(new LayoutParams(
					              LayoutParams.WRAP_CONTENT, 
					              LayoutParams.WRAP_CONTENT));
					    tr.addView(tv);
				      
					    tv = new TextView(context);
					    tv.setText(tempColorArray[y] + "  ");
					    tv.setTextColor(Color.BLACK);
					    tv.setLayoutParams(new LayoutParams(
					              LayoutParams.WRAP_CONTENT, 
					              LayoutParams.WRAP_CONTENT));
					    tr.addView(tv);

						tv = new TextView(context);
						tv.setText(String.valueOf(lat[y]) + "  ");
						tv.setTextColor(Color.BLACK);
						tv.setLayoutParams(new LayoutParams(
				                  LayoutParams.WRAP_CONTENT, 
				                  LayoutParams.WRAP_CONTENT));
				    	tr.addView(tv);
				      
				    	tv = new TextView(context);
				    	tv.setText(String.valueOf(lng[y]));
				    	tv.setTextColor(Color.BLACK);
				    	tv.setLayoutParams(new LayoutParams(
					              LayoutParams.WRAP_CONTENT, 
					              LayoutParams.WRAP_CONTENT));
				    	tr.addView(tv);
				    	
				    	tv = new TextView(context);
				    	tv.setText(tempSpot[y]);
				    	tv.setTextColor(Color.BLACK);
				    	tv.setLayoutParams(new LayoutParams(
					              LayoutParams.WRAP_CONTENT, 
					              LayoutParams.WRAP_CONTENT));
				    	tr.addView(tv);
				    	
					    result.addView(tr);
					}
				}
				else
				{
					tr = new TableRow(context);
					
				    tr.setLayoutParams(new LayoutParams(
				              LayoutParams.FILL_PARENT, 
				              LayoutParams.WRAP_CONTENT)); 
				    
		            // tdIndex is still 0 on this path, so the message row is always white.
		            if ((tdIndex % 2) == 0)
		            {
		            	tr.setBackgroundColor(Color.WHITE);
		           	}
		            else
		            {
		            	tr.setBackgroundColor(Color.LTGRAY);
		            }
						
					tv = new TextView(context);
					tv.setText(" No Matching Data.");
					tv.setTextColor(Color.BLACK);
					tv.setLayoutParams(new LayoutParams(
			                  LayoutParams.WRAP_CONTENT, 
			                  LayoutParams.WRAP_CONTENT));
					tr.addView(tv);

				    result.addView(tr);
				}

				// Blank Line As Last Row
				tr = new TableRow(context);
				tr.setBackgroundColor(Color.GRAY);
			    tr.setLayoutParams(new LayoutParams(
			              LayoutParams.FILL_PARENT, 
			              LayoutParams.WRAP_CONTENT)); 
				
				tv = new TextView(context);
				tv.setText("   ");
				tv.setTextColor(Color.BLACK);
				tv.setLayoutParams(new LayoutParams(
		                  LayoutParams.WRAP_CONTENT, 
		                  LayoutParams.WRAP_CONTENT));
				tr.addView(tv);

			    result.addView(tr);
				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				results = false;
			}
	
			return results;

		}
}
