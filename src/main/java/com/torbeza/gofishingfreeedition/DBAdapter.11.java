package com.torbeza.gofishingfreeedition;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;

public class DBAdapter {
	private SQLiteDatabase db;
	private final Context context;
	
	// Opens the "caughtFish" database, creates its tables and upgrades older versions
	// by filling in moon phases and adding the pressure column.
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, "caughtFish", null, 6);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			boolean dbExist = checkDataBase();
			
			if (dbExist) {
			//do nothing. db exists.	
			} else {
				 // New databases get moonphase and pressure here, so onUpgrade only serves older
				 // versions.
				 db.execSQL("create table catches (_id integer primary key autoincrement, species text not null, weight text, length text, catchdatetime text not null, depth text, latitude text not null, longitude text not null, temperature integer not null, cloudcover text not null, windspeed text not null, winddirection text not null, method text not null, bait text not null, lure text not null, color text not null, weatherconditions text not null, fisherman text, moonphase text, pressure real default 0);");
				 db.execSQL(" create table fish  (_id integer primary key autoincrement, speciesName text not null);");
				 db.execSQL(" create table methods  (_id integer primary key autoincrement, methodName text not null);");
				 db.execSQL(" create table lures  (_id integer primary key autoincrement, lureType text not null);");
				 db.execSQL(" create table baits  (_id integer primary key autoincrement, baitType text not null);");
				 db.execSQL(" create table colors  (_id integer primary key autoincrement, colorType text not null);");
				 db.execSQL(" create table spot  (_id integer primary key autoincrement, spotName text not null, description text, latitude text not null, longitude text not null);");
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each upgrade step has its own try block, so a failure here, such as the moonphase
			// column already existing, skips the fill loop but the pressure step below still runs.
			try {
				//statement below creates moonphase column in the catches table
				db.execSQL("ALTER TABLE catches ADD COLUMN moonphase text");
				String select = "Select _id, catchdatetime from catches";
				Cursor cs = db.rawQuery(select, null);
				
				Time t = new Time();
				int iId, cYear, cMonth, cDay, cHour;
				String moonPhase;

				//fills moonphase column for existing catches
				cs.moveToFirst();
				// On an empty table the cursor starts after last, so the loop never runs.
				while (cs.isAfterLast() == false) {
					iId = cs.getInt(0);
					
					// catchdatetime holds epoch milliseconds as text; a non-numeric value throws
					// and ends the fill for all remaining rows.
					t.set(Long.valueOf(cs.getString(1)).longValue());
					cYear = t.year;
					// Time.month counts from 0, so January gives 0 + 1 = 1 for MoonPhase.
					cMonth = t.month+1;
					cDay = t.monthDay;
					cHour = t.hour;
					
					moonPhase = MoonPhase.moon_phase(cYear, cMonth, cDay, cHour);
					Long lID = Long.valueOf(iId);
					ContentValues args = new ContentValues();
					args.put("moonphase", moonPhase);
					db.update("catches", args, "_id=" + lID, null);
					
					cs.moveToNext();
				}
				
				cs.close();
			}
			catch (Exception ex)  
			{  
			}  
			
			try {
				// Existing rows get pressure 0.
				db.execSQL("ALTER TABLE catches ADD COLUMN pressure real default 0"); //pressure column for catches record
			}
			catch (Exception ex)  
			{  
			}  
		}		
	}
}
