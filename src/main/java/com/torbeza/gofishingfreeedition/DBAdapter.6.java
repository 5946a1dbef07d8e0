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

/**
 * Reads the catches table through db and renders catch summaries into Android TableLayouts.
 */
public class DBAdapter {
    private final Context context; 
    private SQLiteDatabase db;

    //--fills the table with catches grouped by location, optionally filtered by species--
	public boolean byLocation(Context c, TableLayout t1, String search_species)
	{
		// Returns true when at least one group row was drawn. Returns false when no row matched or
		// any exception was thrown; rows already added to t1 stay there.
		try 
		{
			double firstRecLat = 0;
			double firstRecLong = 0;
			double lastRecLat = 0;
			double lastRecLong = 0;
			//--distance from the first record of the current cluster--
			double distance = 0;
			
			//--at least one slot, so species[0] can be checked on an empty result--
			int data_size = 1;
			
			//--species filter is passed as a bound argument--
			String conditions;
			String [] conditionArgs;
			// search_species must be non-null. "None", in any letter case, turns the filter off.
			if(!search_species.equalsIgnoreCase("None"))
			{
				conditions = " WHERE species = ?";
				conditionArgs = new String[] { search_species };
			}
			else
			{
				conditions = "";
				conditionArgs = null;
			}
					
			//if data is in database, record how much
			Cursor c1 = db.rawQuery("SELECT  latitude, longitude, species, catchdatetime  FROM catches" + conditions
					+ " ORDER BY latitude*longitude, species, catchdatetime", conditionArgs);
			if(c1.getCount() > 0)
			{
				data_size = c1.getCount();
			}
			
			// Each row opens at most one group, so i never passes data_size - 1.
			double [] locLat = new double[data_size];
			double [] locLong = new double[data_size];
			String [] species = new String[data_size];
			String [] date = new String[data_size];
			int [] popularity = new int[data_size];
			int i = 0;	//--bring i out for row reference when populating
			
			// Sentinels for "no group yet"; see the first-row check below.
			String tempDate = "0";
			String tempSpecies = "0";
			c1.moveToFirst();
			
			Time t = new Time();
			int month, day;
			
			// Each row either joins the open group or closes it and starts a new one. A row joins
			// only if it has the same species (any letter case), the same month and day as the
			// group's first catch, and the same or nearby location.
			while (!c1.isAfterLast())
			{
				// A non-numeric coordinate throws here and ends the method through the catch
				// below.
				double tempLatitude = Double.valueOf(c1.getString(0));
				double tempLongitude = Double.valueOf(c1.getString(1));
				String tempSpecies1 = c1.getString(2);
				String tempDateAdded = c1.getString(3);
			
				//--create Time objects to manipulate times from Cursor objects--
				Time retrievedTime = new Time();
				retrievedTime.set(Long.valueOf(tempDateAdded));
				// Time.month is 0-based. A catch in March with monthDay 7 gives month 3 and a
				// label of "3-7". The year is ignored, so the same day in different years counts
				// as one.
				month = retrievedTime.month + 1;	
				day = retrievedTime.monthDay;
			
				// This reference test is true only on the first row, while tempSpecies still holds
				// the literal assigned above.
				if(tempSpecies == "0")
				{
					tempSpecies = tempSpecies1;
					tempDate = tempDateAdded;
					firstRecLat = tempLatitude;
					firstRecLong = tempLongitude;
					lastRecLat = tempLatitude;
					lastRecLong = tempLongitude;
					i = 0;
					species[i] = tempSpecies1;
					popularity[i] = 1;
					locLat[i]  = tempLatitude;
					locLong[i] = tempLongitude;
					date[i] = String.valueOf(month) + "-" + String.valueOf(day);
				}
				else if(firstRecLat == tempLatitude && firstRecLong == tempLongitude)
				{
					// The SQL filter compares species exactly, but grouping ignores case.
					if(tempSpecies.equalsIgnoreCase(tempSpecies1))
					{
						//---------------parse saved date---------------
						t.set(Long.valueOf(tempDate));	
						int month2 = t.month + 1;
						int day2 = t.monthDay;
				
						//if the month and day are the same for both fish, then count them together
						if(month == month2 && day == day2)
						{
							// popularity[i] counts the catches merged into group i.
							++popularity[i];
						}
						else
						{
							if(firstRecLat == lastRecLat && firstRecLong == lastRecLong)
							{
								locLat[i] = firstRecLat;
								locLong[i] = firstRecLong;
							}
							else
							{
								double [] centerPoint = new double[2];
								centerPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
								locLat[i] = centerPoint[0];
								locLong[i] = centerPoint[1];
							}
					
							// Group i now has its coordinate. Advance i and seed the new group
							// from the current row.
							++i;
							species[i] = tempSpecies1;
							popularity[i] = 1;
							locLat[i]  = tempLatitude;
							locLong[i] = tempLongitude;
							date[i] = String.valueOf(month) + "-" + String.valueOf(day);
							firstRecLat = tempLatitude;
							firstRecLong = tempLongitude;
							lastRecLat = tempLatitude;
							lastRecLong = tempLongitude;
							tempDate = tempDateAdded;
							tempSpecies = tempSpecies1;
						}
					}
					else
					{
						if(firstRecLat == lastRecLat && firstRecLong == lastRecLong)
						{
							locLat[i] = firstRecLat;
							locLong[i] = firstRecLong;
						}
						else
						{
							double [] centerPoint = new double[2];
							centerPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
							locLat[i] = centerPoint[0];
							locLong[i] = centerPoint[1];
						}
						
						++i;
						species[i] = tempSpecies1;
						popularity[i] = 1;
						locLat[i]  = tempLatitude;
						locLong[i] = tempLongitude;
						date[i] = String.valueOf(month) + "-" + String.valueOf(day);
						firstRecLat = tempLatitude;
						firstRecLong = tempLongitude;
						lastRecLat = tempLatitude;
						lastRecLong = tempLongitude;
						tempDate = tempDateAdded;
						tempSpecies = tempSpecies1;
					}
				}
				else //--else--figure out distance and compare it to the fixed cluster threshold
					{		
						// Distance is measured from the group's first record, not from the latest
						// row that joined, so a group cannot drift.
						distance = LocationServices.calculateDistance(firstRecLat, firstRecLong, tempLatitude, tempLongitude);
				
						// Rows at or beyond this threshold always start a new group, whatever
						// their species.
						if(distance < .048)
						{
							if(tempSpecies.equalsIgnoreCase(tempSpecies1))
							{
								//---------------parse saved date---------------
								t.set(Long.valueOf(tempDate));	
								int month2 = t.month + 1;
								int day2 = t.monthDay;
						
								if(month == month2 && day == day2)
								{
									++popularity[i];
								}
								else
								{
									if(firstRecLat == lastRecLat && firstRecLong == lastRecLong)
									{
										locLat[i] = firstRecLat;
										locLong[i] = firstRecLong;
									}
									else
									{
										double [] centerPoint = new double[2];
										centerPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
										locLat[i] = centerPoint[0];
										locLong[i] = centerPoint[1];
									}
									
									++i;
									species[i] = tempSpecies1;
									popularity[i] = 1;
									locLat[i]  = tempLatitude;
									locLong[i] = tempLongitude;
									date[i] = String.valueOf(month) + "-" + String.valueOf(day);
									firstRecLat = tempLatitude;
									firstRecLong = tempLongitude;
									lastRecLat = tempLatitude;
									lastRecLong = tempLongitude;
									tempDate = tempDateAdded;
									tempSpecies = tempSpecies1;
								}
							}
							else
							{
								
								if(firstRecLat == lastRecLat && firstRecLong == lastRecLong)
								{
									locLat[i] = firstRecLat;
									locLong[i] = firstRecLong;
								}
								else
								{
									double [] centerPoint = new double[2];
									centerPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
									locLat[i] = centerPoint[0];
									locLong[i] = centerPoint[1];
								}
								
								++i;
								species[i] = tempSpecies1;
								popularity[i] = 1;
								locLat[i]  = tempLatitude;
								locLong[i] = tempLongitude;
								date[i] = String.valueOf(month) + "-" + String.valueOf(day);
								firstRecLat = tempLatitude;
								firstRecLong = tempLongitude;
								lastRecLat = tempLatitude;
								lastRecLong = tempLongitude;
								tempDate = tempDateAdded;
								tempSpecies = tempSpecies1;
							}
						}
						else	//--if the distance is too far and it fails to match, just add this record
						{ 
							//--store the cluster's coordinate, using the midpoint if it spans two points--
							if(firstRecLat == lastRecLat && firstRecLong == lastRecLong)
							{
								locLat[i] = firstRecLat;
								locLong[i] = firstRecLong;
							}
							else
							{
								double [] centerPoint = new double[2];
								centerPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
								locLat[i] = centerPoint[0];
								locLong[i] = centerPoint[1];
							}
							
							++i;
							species[i] = tempSpecies1;
							popularity[i] = 1;
							locLat[i]  = tempLatitude;
							locLong[i] = tempLongitude;
							date[i] = String.valueOf(month) + "-" + String.valueOf(day);
							firstRecLat = tempLatitude;
							firstRecLong = tempLongitude;
							lastRecLat = tempLatitude;
							lastRecLong = tempLongitude;
							tempDate = tempDateAdded;
							tempSpecies = tempSpecies1;
						}
					}
				c1.moveToNext();
			}	//--end-of-while


			// Closed before drawing; everything after this reads only the arrays.
			c1.close();	//--close cursor after traversing through it--
			
			//--create String [] and pass it the cluster middle places-- 
			String [] spot = getSpotData(locLat, locLong, i);	//--i stores the last filled index--
			
			//------------------create table columns---------------------------
			TableRow tr = new TableRow(c);
			tr.setBackgroundColor(Color.GRAY);
			TableRow.LayoutParams lp2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
			tr.setLayoutParams(lp2);
						
			TextView col1 = new TextView(c);
			col1.setText(" Location Coordinates ");
			col1.setTypeface(null, Typeface.BOLD);
			col1.setTextColor(Color.RED);
			col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tr.addView(col1);
			
			col1 = new TextView(c);
			col1.setText("  Fishing Spot ");
			col1.setTypeface(null, Typeface.BOLD);
			col1.setTextColor(Color.RED);
			col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tr.addView(col1);
			
			col1 = new TextView(c);
			col1.setText("  Species ");
			col1.setTypeface(null, Typeface.BOLD);
			col1.setTextColor(Color.RED);
			col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tr.addView(col1);
			
			col1 = new TextView(c);
			col1.setText("  # Caught ");
			col1.setTypeface(null, Typeface.BOLD);
			col1.setTextColor(Color.RED);
			col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tr.addView(col1);

			col1 = new TextView(c);
			col1.setText("  Date ");
			col1.setTypeface(null, Typeface.BOLD);
			col1.setTextColor(Color.RED);
			col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tr.addView(col1);
						
			t1.addView(tr, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 
																	TableRow.LayoutParams.WRAP_CONTENT));
			
			//-----------------prime variables to test for new firstRecords-----------------
			double firstRecLatTemp = 360;
			double firstRecLongTemp = 360;
			
			boolean dataFound = true;
			int flag = 0;
			TableRow tr2;
			
			// A null species[0] means the query returned no rows. In that case the arrays were
			// given their single minimum slot and never filled.
			if(species[0] != null)	//--if there is data--
			{
				//--------------fill table with the grouped catch data--------------
				for(int k = 0; k <= i; ++k)
				{
					tr2 = new TableRow(c);
						// flag alternates row backgrounds between white and light gray.
						if(flag == 0)
						{
							tr2.setBackgroundColor(Color.WHITE);
							flag = 1;
						}
						else
						{
							tr2.setBackgroundColor(Color.LTGRAY);
							flag = 0;
						}
					TableRow.LayoutParams lp3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 
							TableRow.LayoutParams.WRAP_CONTENT);
					tr2.setLayoutParams(lp3);
						
					col1 = new TextView(c);
					
					//--only display the first record's coordinates, if multiple records at same spot--
					if(firstRecLatTemp == locLat[k] && firstRecLongTemp == locLong[k])
					{
						col1.setText("  ");
					}
					else
					{
						col1.setText(String.valueOf(locLat[k]) + ", " + String.valueOf(locLong[k]) + "  ");
						firstRecLatTemp = locLat[k];
						firstRecLongTemp = locLong[k];
					}
						
					col1.setTextColor(Color.BLACK);
					col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tr2.addView(col1);
					
					col1 = new TextView(c);
					col1.setText(spot[k]);
					col1.setTextColor(Color.BLACK);
					col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tr2.addView(col1);
						
					col1 = new TextView(c);	
					col1.setText("  " + species[k]);
					col1.setTextColor(Color.BLACK);
					col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tr2.addView(col1);
					
					col1 = new TextView(c);
					col1.setText("  " +  String.valueOf(popularity[k]));
					col1.setTextColor(Color.BLACK);
					col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tr2.addView(col1);
					
					col1 = new TextView(c);
					col1.setText("  " +  date[k]);
					col1.setTextColor(Color.BLACK);
					col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
					tr2.addView(col1);
					
					t1.addView(tr2, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 
											TableRow.LayoutParams.WRAP_CONTENT));		
				}	//--end-for
			}
			else
			{
				//---------create table row---------
				TableRow tr3 = new TableRow(c);
				TableRow.LayoutParams lp5 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 
						TableRow.LayoutParams.WRAP_CONTENT);
				tr3.setLayoutParams(lp5);
				
				// flag is still 0 on this path, so this row is always white.
				if(flag == 0)
				{
					tr3.setBackgroundColor(Color.WHITE);
				}
				else
				{
					tr3.setBackgroundColor(Color.LTGRAY);
				}
				
				col1 = new TextView(c);
				col1.setText(" No Matching Data.");
				col1.setTextColor(Color.BLACK);
				col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
				tr3.addView(col1);
				
				t1.addView(tr3);
				
				dataFound = false;
			}
			//--add an empty closing row--
			tr = new TableRow(context);
			tr.setBackgroundColor(Color.GRAY);
			TableRow.LayoutParams lp5 = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 
					TableRow.LayoutParams.WRAP_CONTENT);
			tr.setLayoutParams(lp5);
						
			col1 = new TextView(context);
			col1.setText("   ");
			col1.setTextColor(Color.BLACK);
			col1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			tr.addView(col1);
			
			
			t1.addView(tr, new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
											TableRow.LayoutParams.WRAP_CONTENT));
			
			return dataFound;
		}	//-try-end
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}	//-catch-end
	}
}
