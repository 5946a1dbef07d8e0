/*
 * Keeps a fishing log in a local SQLite database: a catches table plus lookup tables for saved
 * spots, species, methods, baits, lures and colors. A caller builds the adapter, calls open() so
 * the shared db field is set, then inserts, edits, exports, imports or reports, and finally calls
 * close(). Most reports read catches in a sort order that puts alike records side by side and fold
 * runs of them into groups. A group's position is its first member, or the midpoint of its first
 * and last member, and is named after a saved spot within reach. Results fill an Android
 * TableLayout or come back as CatchLocation or FishingSpot arrays, and the nested DatabaseHelper
 * creates and upgrades the schema.
 */
package com.torbeza.gofishingfreeedition;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.Time;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DBAdapter {

	// --- general key words
	public static final String KEY_ROWID = "_id";
	
	// ---variables for table: "catches"
	public static final String KEY_SPECIES 		= "species";
	/**
	 * Column named weight, but insertCatch, updateCatch and insertNotes write the catch notes into
	 * it, and every reader selects it back under the alias notes. insertCatch and updateCatch
	 * write no length or depth value, so those columns stay empty for catches added through this
	 * class.
	 */
	public static final String KEY_WEIGHT 		= "weight";
	public static final String KEY_LENGTH 		= "length";
    /**
     * Holds the catch time as the decimal digits of a millisecond count: the reports parse it with
     * Long.valueOf and hand it to android.text.format.Time.set, and insertCatch matches duplicates
     * on its exact text.
     */
    public static final String KEY_CATCHDATETIME= "catchdatetime";
    public static final String KEY_WATERDEPTH  	= "waterdepth";
    /**
     * Latitude and longitude are stored as text, so every reader turns them back into numbers with
     * Double.valueOf. The text 0 marks a catch without a position: getMissingData lists such
     * catches, and the map and nearby searches skip them.
     */
    public static final String KEY_LATITUDE    	= "latitude";
    public static final String KEY_LONGITUDE   	= "longitude";
    /**
     * Temperature is the only integer column in catches; createDataCSV reads it with getInt and
     * addToCatches parses it back with Integer.valueOf, so imported text that is not a whole
     * number throws there.
     */
    public static final String KEY_TEMPERATURE 	= "temperature";
    public static final String KEY_CLOUDCOVER 	= "cloudcover";
    public static final String KEY_WINDSPEED  	= "windspeed";
    public static final String KEY_WINDDIRECTION= "winddirection";
    public static final String KEY_METHOD		= "method";
    public static final String KEY_BAIT			= "bait";
    public static final String KEY_LURE			= "lure";
    public static final String KEY_COLOR 		= "color";
    public static final String KEY_WEATHERCONDITIONS = "weatherconditions";
    public static final String KEY_FISHERMAN	= "fisherman";
    public static final String KEY_MOONPHASE	= "moonphase";
    /**
     * A real column defaulting to 0, which onUpgrade adds to older databases; byPressure treats 0
     * or less as no reading and leaves such catches out of its buckets.
     */
    public static final String KEY_PRESSURE		= "pressure";
    
    // ---variables for table: "spot"
    public static final String KEY_SPOTNAME 		= "spotName";
    /**
     * Spot table column for the free-text description; it is exported as the second field of each
     * SPOTS line and read back into FishingSpot.setDescription on import.
     */
    public static final String KEY_SPOTDESCRIPTION 	= "description";
    
    // ---variables for table: "fish"
    public static final String KEY_SPECIESNAME = "speciesName";
    
    // ---variables for table: "methods"
    public static final String KEY_METHODNAME = "methodName";
    
    // ---variables for table: "baits"
    public static final String KEY_BAITTYPE = "baitType";
    
    // ---variables for table: "lures"
    public static final String KEY_LURETYPE = "lureType";
    
    // ---variables for table: "colors"
    public static final String KEY_COLORTYPE = "colorType";
    
	/**
	 * Folder prefix that checkDataBase concatenates with DATABASE_NAME to form the file path it
	 * tries to open read-only.
	 */
	private static String DB_PATH = "data/data/androidbook.droid1/databases";
 
	/**
	 * File name handed to SQLiteOpenHelper, which keeps the database under this name in the app's
	 * database folder.
	 */
	private static final String DATABASE_NAME       = "caughtFish";
	private static final String DATABASE_TABLE      = "catches";
	/**
	 * Schema version passed to SQLiteOpenHelper: when the database on the device carries a lower
	 * number, opening it runs onUpgrade, and when no database exists onCreate runs instead.
	 * Raising this number makes onUpgrade run again on existing installs.
	 */
	private static final int DATABASE_VERSION       = 6; 

	// SQL Statement to create catches table
	private static final String DATABASE_CREATE =
        "create table " + DATABASE_TABLE + " (" +
		KEY_ROWID + " integer primary key autoincrement, " +
        KEY_SPECIES + " text not null, " +
        KEY_WEIGHT + " text, " +
        KEY_LENGTH + " text, " +
        KEY_CATCHDATETIME + " text not null, " +
        "depth" + " text, " +
        KEY_LATITUDE + " text not null, " +
        KEY_LONGITUDE + " text not null, " +
        KEY_TEMPERATURE + " integer not null, " +
        KEY_CLOUDCOVER + " text not null, " +
        KEY_WINDSPEED + " text not null, " +
        KEY_WINDDIRECTION + " text not null, " +
        KEY_METHOD + " text not null, " +
        KEY_BAIT + " text not null, " +
        KEY_LURE + " text not null, " +
        KEY_COLOR + " text not null, " +
        KEY_WEATHERCONDITIONS + " text not null, " +
        KEY_FISHERMAN + " text, " +
        KEY_MOONPHASE + " text, " +
        KEY_PRESSURE + " real default 0" +
		");";
	
	// SQL Statement to create fishing spot table
	private static final String CREATE_TABLE_SPOT =
        " create table " + "spot" + "  (" +
        KEY_ROWID + " integer primary key autoincrement, " +
        KEY_SPOTNAME + " text not null, " +
        KEY_SPOTDESCRIPTION + " text, " +
        KEY_LATITUDE + " text not null, " +
        KEY_LONGITUDE + " text not null" +
        ");";	
	
	// SQL Statement to create fish table
	private static final String CREATE_TABLE_FISH =
        " create table " + "fish" + "  (" +
        KEY_ROWID + " integer primary key autoincrement, " +
        KEY_SPECIESNAME + " text not null" +
        ");";
	
	// SQL Statement to create methods table
	private static final String CREATE_TABLE_METHOD =
        " create table " + "methods" + "  (" +
        KEY_ROWID + " integer primary key autoincrement, " +
        KEY_METHODNAME + " text not null" +
        ");";
	
	// SQL Statement to create baits table
	private static final String CREATE_TABLE_BAIT =
        " create table " + "baits" + "  (" +
        KEY_ROWID + " integer primary key autoincrement, " +
        KEY_BAITTYPE + " text not null" +
        ");";
	
	// SQL Statement to create lures table
	private static final String CREATE_TABLE_LURE =
        " create table " + "lures" + "  (" +
        KEY_ROWID + " integer primary key autoincrement, " +
        KEY_LURETYPE + " text not null" +
        ");";
	
	// SQL Statement to create colors table
	private static final String CREATE_TABLE_COLOR =
        " create table " + "colors" + "  (" +
        KEY_ROWID + " integer primary key autoincrement, " +
        KEY_COLORTYPE + " text not null" +
        ");";
	
	/**
	 * Context given to the constructor; besides building the helper, the table reports use it for
	 * their gray footer row and some message rows, while their other rows use the Context passed
	 * to each call.
	 */
	private final Context context; 
    
	/**
	 * Opens, creates and upgrades the database file; one helper per adapter.
	 */
	private DatabaseHelper DBHelper;
	/**
	 * Writable handle set by open(); every query and write below goes through it, so open() has to
	 * run before any of them or they meet a null field.
	 */
	private SQLiteDatabase db;

	/**
	 * Only prepares the helper: no file is opened or created until open() is called.
	 */
	public DBAdapter(Context ctx) 
	{
		this.context = ctx;		
		DBHelper = new DatabaseHelper(context);
	}
	
	//check to see if database file exists
	private static boolean checkDataBase() 
    {
         // Stays null unless openDatabase succeeds, so its final value tells whether a file exists
         // at the path.
         SQLiteDatabase checkDB = null;
         try {
             String myPath = DB_PATH + DATABASE_NAME;
             // Opening read-only creates nothing; a missing file throws SQLiteException, which is
             // swallowed below and leaves checkDB null.
             checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
         } catch (SQLiteException e) {
             // just means the database doesn't exist
         }
         if (checkDB != null) {
                 // The probe handle is closed at once, so only the yes or no answer leaves this
                 // method.
                 checkDB.close();
         }
         return checkDB != null ? true : false;
    }
    
	/**
	 * Cuts a coordinate's text to length characters once it is longer than length + 1, as the
	 * stored coordinates are cut: a latitude over 10 characters keeps 9, a longitude over 11
	 * keeps 10. Shorter text, such as "-81.7", is kept whole.
	 */
	private static String shorten(String coordinate, int length) {
		return coordinate.length() > length + 1 ? coordinate.substring(0, length) : coordinate;
	}

    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        // On a fresh install the first call runs DatabaseHelper.onCreate, and against an older
        // schema version it runs onUpgrade, before the handle comes back. Returning this lets a
        // caller chain new DBAdapter(ctx).open().
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        // Closes the helper's database; the db field still points at the closed handle, so open()
        // must be called again before any further query.
        DBHelper.close();
    }
    
    //Is data already in tables
    public boolean checkLoaded(){
    	// Reports whether the fish lookup table holds any row, judged only by the row count of a
    	// plain select; the cursor is closed on both branches.
    	String SELECT_QUERY = "SELECT " + KEY_SPECIESNAME + " FROM " + "fish";
        Cursor cur = db.rawQuery(SELECT_QUERY, null);
    	if(cur.getCount() > 0) {
    		cur.close();
    		return true;
    	} else {
    		cur.close();
    		return false;
    	}
    }
    
    //See how many more catches can be entered into the free edition
    public int sightingsLeft(){
    	// Counts every catch row, whatever its contents.
    	String SELECT_QUERY = "SELECT _id FROM catches";
    	Cursor cur = db.rawQuery(SELECT_QUERY, null);
    	// The free edition allows 25 catches: with 20 rows the result is 5, with 25 it is 0, and
    	// with more rows it goes negative, e.g. 27 rows give -2.
    	int checkInt = 25 - cur.getCount();
    	cur.close();
    	return checkInt;
    }
	
    //---insert a catch into the database---
    public long insertCatch(Catch newCatch) 
    {
    	// Result codes: -1 stays when anything throws, since the exception is swallowed; 0 means
    	// an identical catch already exists; otherwise it is what db.insert returns, the new row
    	// id or -1 when the insert fails.
    	long retCount = -1;
    	try{
        	// A catch counts as a duplicate when catch time, species, latitude and longitude all
        	// match as text; the other fields are not compared, so two records differing only in
        	// bait are treated as one.
        	String SELECT_QUERY = "SELECT * FROM catches WHERE catchdatetime=?" + 
        			" AND species=?" + 
        			" AND latitude=?" + 
        			" AND longitude=?";
        	// String.valueOf turns a null getter result into the text null, so the query always
        	// gets four bound arguments.
        	Cursor cur = db.rawQuery(SELECT_QUERY, new String[] {
        			String.valueOf(newCatch.getCatchdate()),
        			String.valueOf(newCatch.getSpecies()),
        			String.valueOf(newCatch.getLatitude()),
        			String.valueOf(newCatch.getLongitude())});
        	// The new row is built only when nothing matched; this is also what keeps a repeated
        	// import of the same CSV from adding copies.
        	if(cur.getCount() < 1){ 
	        	ContentValues initialValues = new ContentValues();
	        	initialValues.put(KEY_SPECIES, newCatch.getSpecies());
	        	initialValues.put(KEY_CATCHDATETIME, newCatch.getCatchdate());
	        	initialValues.put(KEY_LATITUDE, newCatch.getLatitude());
	        	initialValues.put(KEY_LONGITUDE, newCatch.getLongitude());
	        	initialValues.put(KEY_TEMPERATURE, newCatch.getTemperature());
	        	initialValues.put(KEY_CLOUDCOVER, newCatch.getCloudCover());
	        	initialValues.put(KEY_WINDSPEED, newCatch.getWindSpeed());
	        	initialValues.put(KEY_WINDDIRECTION, newCatch.getWindDirection());
	        	initialValues.put(KEY_METHOD, newCatch.getMethod());
	        	initialValues.put(KEY_BAIT, newCatch.getBait());
	        	initialValues.put(KEY_LURE, newCatch.getLure());
	        	initialValues.put(KEY_COLOR, newCatch.getColor());
	        	initialValues.put(KEY_WEATHERCONDITIONS, newCatch.getWeatherConditions());
	        	initialValues.put(KEY_FISHERMAN, newCatch.getFisherman());
	        	// The notes go into the weight column, as in updateCatch and insertNotes.
	        	initialValues.put(KEY_WEIGHT, newCatch.getNotes());
	        	initialValues.put(KEY_MOONPHASE, newCatch.getMoonPhase());
	        	initialValues.put(KEY_PRESSURE, newCatch.getPressure());
	        	// The cursor is closed before the insert here and in the else branch, so both
	        	// normal paths release it.
	        	cur.close();
	        	retCount = db.insert(DATABASE_TABLE, null, initialValues);
        	} else {
        		cur.close();
        		retCount = 0;
        	}
    	} catch (Exception e){
    	}
    	
        return retCount;
    }

    //---deletes a particular catch---
    public boolean deleteCatch(long rowId) 
    {
        // The id is written into the where clause as a number; true when at least one row went
        // away, false when none had that id.
        return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    //---retrieves all the catches---
    public Cursor getAllTitles() 
    {
        // Returns an open cursor over eleven columns of every catch; the caller owns it and must
        // close it. Lure, color, notes, fisherman, moon phase and pressure are not among the
        // columns.
        return db.query(DATABASE_TABLE, new String[] {
        KEY_ROWID, 
        KEY_SPECIES,
        KEY_CATCHDATETIME,
        KEY_LATITUDE,
        KEY_LONGITUDE,
        KEY_TEMPERATURE,
        KEY_CLOUDCOVER,
        KEY_WINDSPEED,
        KEY_WINDDIRECTION,
        KEY_METHOD,
        KEY_BAIT
        }, 
        null, 
        null, 
        null, 
        null,
        null);
    }

    /**
     * Builds a plain-text export of all tables, one section per table in the order catches, spots,
     * colors, fish, methods, lures, baits. A section's title line, such as CATCHES, is written
     * only when that table has rows, and every line, title lines included, ends with a comma
     * before the CRLF break, which is the shape addToCatches parses line by line.
     */
    public String createDataCSV() {
    	String output = "";
    	try{
    		// Column order here is the field order addToCatches reads back: species, method, lure,
    		// bait, color, latitude, longitude, cloud cover, wind speed, wind direction,
    		// temperature, weather, catch time, fisherman, notes, moon phase, pressure.
    		String SELECT_QUERY = "SELECT " +
    				" " + KEY_SPECIES + ", " +
    				" " + KEY_METHOD + ", " +
    				" " + KEY_LURE + ", " +
    				" " + KEY_BAIT + ", " +
    				" " + KEY_COLOR + ", " +
    				" " + KEY_LATITUDE + ", " +
    				" " + KEY_LONGITUDE + ", " +
    				" " + KEY_CLOUDCOVER + ", " +
    				" " + KEY_WINDSPEED + ", " +
    				" " + KEY_WINDDIRECTION + ", " +
    				" " + KEY_TEMPERATURE + ", " +
    				" " + KEY_WEATHERCONDITIONS + ", " +
    				" " + KEY_CATCHDATETIME + ", " +
    				" " + KEY_FISHERMAN + ", " +
    				" " + KEY_WEIGHT + " as notes" +
    				", " + KEY_MOONPHASE +
    				", " + KEY_PRESSURE +
    				" FROM " + DATABASE_TABLE;
    		Cursor cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "CATCHES,\r\n";
    		}
    		// moveToFirst on an empty cursor leaves it after the last row, so the loop does not
    		// run and the section adds nothing.
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			// Values are joined as they are, without quoting, so a comma inside any value
    			// splits it into two fields on import; a SQL NULL becomes the text null through
    			// string concatenation.
    			output += cur.getString(0) + ",";
    			output += cur.getString(1) + ",";
    			output += cur.getString(2) + ",";
    			output += cur.getString(3) + ",";
    			output += cur.getString(4) + ",";
    			output += cur.getString(5) + ",";
    			output += cur.getString(6) + ",";
    			output += cur.getString(7) + ",";
    			output += cur.getString(8) + ",";
    			output += cur.getString(9) + ",";
    			// Temperature and pressure are read as numbers, an int and a float, so a pressure
    			// of 29.92 is written as 29.92 and the column default as 0.0.
    			output += cur.getInt(10) + ",";
    			output += cur.getString(11) + ",";
    			output += cur.getString(12) + ",";
    			output += cur.getString(13) + ",";
    			output += cur.getString(14) + ",";
    			output += cur.getString(15) + ",";
    			output += cur.getFloat(16) + ",";
    			// Each record ends with a comma and then CRLF; a catch line therefore holds 17
    			// commas, one after each field.
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		// Spot lines carry name, description, latitude and longitude, the four fields
    		// addToCatches passes to a FishingSpot.
    		SELECT_QUERY = "SELECT " +
    				" " + KEY_SPOTNAME + ", " +
    				" " + KEY_SPOTDESCRIPTION + ", " +
    				" " + KEY_LATITUDE + ", " +
    				" " + KEY_LONGITUDE +
    				" FROM " + "spot";
    		cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "SPOTS,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			output += cur.getString(0) + ",";
    			output += cur.getString(1) + ",";
    			output += cur.getString(2) + ",";
    			output += cur.getString(3) + ",";
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		// The five lookup sections each write one value per line, e.g. a colors line reads Red
    		// followed by a comma and CRLF.
    		SELECT_QUERY = "SELECT " +
    				" " + KEY_COLORTYPE +
    				" FROM " + "colors";
    		cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "COLORS,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			output += cur.getString(0) + ",";
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		SELECT_QUERY = "SELECT " +
    				" " + KEY_SPECIESNAME +
    				" FROM " + "fish";
    		cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "FISH,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			output += cur.getString(0) + ",";
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		SELECT_QUERY = "SELECT " +
    				" " + KEY_METHODNAME +
    				" FROM " + "methods";
    		cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "METHODS,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			output += cur.getString(0) + ",";
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		SELECT_QUERY = "SELECT " +
    				" " + KEY_LURETYPE +
    				" FROM " + "lures";
    		cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "LURES,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			output += cur.getString(0) + ",";
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		SELECT_QUERY = "SELECT " +
    				" " + KEY_BAITTYPE +
    				" FROM " + "baits";
    		cur = db.rawQuery(SELECT_QUERY, null);
    		if(cur.getCount() > 0) {
    			output += "BAITS,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			output += cur.getString(0) + ",";
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    	}catch (Exception e){
    		// A failure prints its trace and the text built so far is still returned, so a partial
    		// export comes back with no signal to the caller.
    		e.printStackTrace();
    	}
    	return output;
    }
    
    //Parses one CSV line: a section header switches the current table, any other line is inserted into it
    public String addToCatches(String input, String currentTable) {
    	// Unless this line is a section title, the current table is handed back unchanged, so the
    	// caller has to pass the returned value in together with the next line, starting from a
    	// title line.
    	String retTable = currentTable;
    	String temp = input;
    	// Seventeen slots, the number of fields in a catch line; a line with more fields runs past
    	// the array and throws.
    	String[] inputData = new String[17];
    	String tempS;
    	int tempI;
    	int i = 0;
    	// Each pass cuts off the text up to the first comma and keeps the rest, so a line must end
    	// with a comma and carry no line break. Example: Red, gives one field, Red, and an empty
    	// remainder that ends the loop. A remainder with no comma, such as a trailing carriage
    	// return, makes substring(0, -1) throw, and nothing here catches it.
    	while(temp.length() > 0) {
    		tempI = temp.length();
    		tempS = temp.substring(0, temp.indexOf(","));
    		inputData[i] = tempS;
    		tempS = temp.substring(temp.indexOf(",") + 1, tempI);
    		temp = tempS;
    		i++;
    	}
    	// Any of the seven titles createDataCSV writes, in any letter case, switches the section,
    	// and the title line itself inserts nothing. An empty input line leaves inputData[0] null,
    	// and this test then throws.
    	if (inputData[0].equalsIgnoreCase("CATCHES") || inputData[0].equalsIgnoreCase("SPOTS") || inputData[0].equalsIgnoreCase("FISH") || inputData[0].equalsIgnoreCase("LURES") || inputData[0].equalsIgnoreCase("BAITS") || inputData[0].equalsIgnoreCase("METHODS") || inputData[0].equalsIgnoreCase("COLORS")) {
    		// The title is returned as read, e.g. Catches stays Catches; the section tests below
    		// ignore case, so that still selects the right branch.
    		retTable = inputData[0];
    	} else {
	    	// Field positions follow the column order of the CATCHES section in createDataCSV.
	    	if(currentTable.equalsIgnoreCase("CATCHES")){
	    		Catch c = new Catch();
	    		c.setSpecies(inputData[0]);
	    		c.setMethod(inputData[1]);
	    		c.setLure(inputData[2]);
	    		c.setBait(inputData[3]);
	    		c.setColor(inputData[4]);
	    		c.setLatitude(inputData[5]);
	    		c.setLongitude(inputData[6]);
	    		c.setCloudCover(inputData[7]);
	    		c.setWindSpeed(inputData[8]);
	    		c.setWindDirection(inputData[9]);
	    		// Temperature is the one field parsed here; a value that is not an integer throws
	    		// NumberFormatException out of this method.
	    		c.setTemperature(Integer.valueOf(inputData[10]));
	    		c.setWeatherConditions(inputData[11]);
	    		c.setCatchdate(inputData[12]);
	    		c.setFisherman(inputData[13]);
	    		c.setNotes(inputData[14]);
	    		c.setMoonPhase(inputData[15]);
	    		c.setPressure(inputData[16]);
	    		// insertCatch skips a catch with the same catch time, species and position, so
	    		// importing the same file twice adds each catch once.
	    		insertCatch(c);
	    	} else if(currentTable.equalsIgnoreCase("SPOTS")){
	    		FishingSpot f = new FishingSpot();
	    		f.setSpotName(inputData[0]);
	    		f.setDescription(inputData[1]);
	    		f.setLatitude(inputData[2]);
	    		f.setLongitude(inputData[3]);
	    		// insertFishingSpot skips a spot with the same name and coordinates, so a repeated
	    		// import adds no copy.
	    		insertFishingSpot(f);
	    	} else if(currentTable.equalsIgnoreCase("COLORS")){
	    		// Each lookup adder leaves its table alone when the exact value is already stored.
	    		addColor(inputData[0]);
	    	} else if(currentTable.equalsIgnoreCase("FISH")){
	    		addSpecies(inputData[0]);
	    	} else if(currentTable.equalsIgnoreCase("METHODS")){
	    		addMethod(inputData[0]);
	    	} else if(currentTable.equalsIgnoreCase("LURES")){
	    		addLure(inputData[0]);
	    	} else if(currentTable.equalsIgnoreCase("BAITS")){
	    		addBait(inputData[0]);
	    	}
    	}
    	return retTable;
    }

	public boolean allFish(String conditions, Context theContext, TableLayout t1, String theSpecies){
		try
		{
    		// conditions is either None or a SQL where clause, and theSpecies is either None or
    		// one species name. The species is added as a quoted literal with each single quote
    		// doubled, so a name with an apostrophe stays one literal. Example: conditions None
    		// and species Pike give WHERE species = 'Pike'; both None give no where clause at all.
    		if (!conditions.equalsIgnoreCase("None"))
    		{
    			if (!theSpecies.equalsIgnoreCase("None")) conditions = conditions + " AND species = '" + theSpecies.replace("'", "''") + "'";
    		}
    		else
    		{
    			if (!theSpecies.equalsIgnoreCase("None")) conditions = " WHERE species = '" + theSpecies.replace("'", "''") + "'";
    			else conditions = "";
    		}
				// The sort puts catches with the same species, method, lure, bait and color side
				// by side, ordered within that by latitude times longitude so nearby positions
				// tend to follow each other; the grouping loop only ever compares a record with
				// the current group.
				Cursor c = db.rawQuery("SELECT  species, method, lure, bait, color, latitude, longitude FROM catches " + conditions + " ORDER BY species, method, lure, bait, color, latitude*longitude", null);
				
				// Index of the group being filled; after the loop it is the last used index, not a
				// count.
				int i = 0;
				double distance;
		        double currentRecLat;
		        double currentRecLong;
		        // The group's first position is the point every distance is measured from; the
		        // last position is the latest member at a different but near position, used for
		        // the midpoint.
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
				// Marker for no group yet; the test below compares references, so it holds only
				// while lastSpecies still refers to this literal, i.e. on the first record.
				String lastSpecies = "0";
				String lastMethod = "0";
				String lastLure = "0";
				String lastBait = "0";
				String lastColor = "0";
		        int arraySize;
		        // There are never more groups than records, so arrays sized to the row count are
		        // large enough; the minimum of 1 keeps fish[0] addressable when the query returns
		        // nothing.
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
					// Position text is parsed here; a stored value that is not a number throws and
					// lands in the catch at the end of the method.
					currentRecLat = Double.valueOf(c.getString(5));
					currentRecLong = Double.valueOf(c.getString(6));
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
						// The first record opens group 0 with a count of 1 and its own position.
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
						// Each nested test checks one more attribute, ignoring case; any
						// difference falls to an else branch that closes the current group and
						// opens a new one with this record. The five else branches do the same
						// work for species, method, lure, bait and color.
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
												// A record within .048 of the group's first record,
												// in the units LocationServices.calculateDistance
												// returns, joins the group. Because distance is
												// always taken from the first record, a chain of
												// records each close to the previous one can still
												// split into several groups.
												if (distance < .048)
												{
													// Only a joining record at a new position moves the
													// last position; a record on the first position just
													// adds to the count.
													lastRecLat = currentRecLat;
													lastRecLong = currentRecLong;
													fishCount[i]++;
												} else
												{
													//calculate mid-point between firstRec and lastRec
													if (firstRecLat == lastRecLat && firstRecLong == lastRecLong)
													{
														// No other position joined, so the group stays on
														// its first record's point; otherwise the stored
														// point becomes what calculateMidPoint returns for
														// first and last position. Example: first
														// 41.0000,-81.0000 and last 41.0004,-81.0002 give a
														// point between them, near 41.0002,-81.0001.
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
													// The closing record starts group i with count 1 and
													// becomes its first and last position; the
													// last-attribute variables are then set from it so
													// the next record compares against this group.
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
												// Same closing step, reached because only the color
												// differs from the current group.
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
											// Same closing step, reached because the bait differs.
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
										// Same closing step, reached because the lure differs.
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
									// Same closing step, reached because the method differs.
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
								// Same closing step, reached because the species differs; with the
								// sort order this is where each new species begins.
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
				// The last group is closed here, as a later record closes the others
				if (firstRecLat != lastRecLat || firstRecLong != lastRecLong)
				{
					// Same midpoint rule as when a group is closed inside the loop.
					mp = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
					latitude[i] = mp[0];
					longitude[i] = mp[1];
				}
				// getSpotData gets i as the last filled index, so it checks indexes 0 to i; it may
				// overwrite a group's latitude and longitude with a saved spot's coordinates when
				// the spot lies within .13, and returns the spot name per group or null.
				String[] spots = getSpotData(latitude, longitude, i);
				//Load array into Table/Rows
				int colorFlag = 0;
				boolean resultsExist = false;
				TextView labelTV;
				TableRow tr;
				
				// Header row: nine bold red titles on gray, in the same order as the data cells
				// below.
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
				// Reused to show each species name only on the first row of its run; later rows of
				// the same species get a blank cell.
				lastSpecies = "0";
				// fish[0] stays null only when the loop read no record, which selects the No
				// Matching Data row instead.
				if (fish[0] != null)
				{
					resultsExist = true;
					// outter for loop
					for (int current = 0; current <= i; current++)
					{
						tr = new TableRow(theContext);
						tr.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	
	
							// colorFlag flips per row, giving white, light gray, white and so on;
							// the total row continues the pattern.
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
						// Groups logged as No Fish, the entry getSpecies offers next to real
						// species, appear in the table but stay out of the total. Example: counts
						// Bass 3, No Fish 2 and Pike 1 give a total of 4.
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
						// Spot name getSpotData found for this group, or null when no saved spot
						// lay within range.
						labelTV.setText(spots[current]);
						labelTV.setTextColor(Color.BLACK);
						labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						tr.addView(labelTV);
	
						// finally add this row to the table
						t1.addView(tr);
					}
					// Total row: the label and the summed count, in the next color of the
					// alternation.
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
						// Single row saying there is no data, still followed by the gray footer.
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
					// Gray footer row holding a blank cell; it is built with the adapter's own
					// context field, not theContext.
					tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					tr.setBackgroundColor(Color.GRAY);
					labelTV = new TextView(context);
					labelTV.setText("   ");
					labelTV.setTextColor(Color.BLACK);
					labelTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					tr.addView(labelTV);
					t1.addView(tr);
					// true only when at least one group row was drawn.
					return resultsExist;
			}
			catch (Exception e) {
				// Any exception, such as unparsable coordinates, prints its trace; rows already
				// added to t1 stay there and false is returned.
				e.printStackTrace();
			}
			return false;
	}


		// Combine records that are near each other
		// Combine records with matching criteria
		// Group past catches in species, method, lure, bait, color order
		// Returns true only when at least one matching catch was listed
		public boolean getNearByResults(Context context, TableLayout result, String distance, String latitude,
									 String longitude, String species)
		{
			// Stays false unless group rows are drawn; the catch sets it back to false, even when
			// some rows were already added to result.
			boolean results = false;       
			
			try 
			{
				// The distance argument is in miles and is turned into kilometres for comparison
				// with calculateDistance: 2 gives 2 × 1.609344 = 3.218688. Text that is not a
				// number throws at once, before any row is drawn.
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
				
				// j is the index of the current group, as i is in allFish; tdIndex drives the row
				// color alternation.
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
				// None means every species; otherwise the species is a bound argument, so quotes
				// in the name need no escaping.
				if (species.equalsIgnoreCase("None"))
				{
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
				
				// The arrays get one slot per record read, at least one, since groups never
				// outnumber records.
				if (cursor.getCount() > 0)
				{
					catchCount += cursor.getCount();
				}
				else
				{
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
					recLatitude = Double.valueOf(cursor.getString(5));
					recLongitude = Double.valueOf(cursor.getString(6));
					
					// A record enters the grouping only with a nonzero latitude and longitude and
					// a distance from the search point below maxDistance. A skipped record neither
					// joins nor closes a group, so the records around it can still fall into one
					// group.
					if (    recLatitude != 0
						 && recLongitude != 0
						 && LocationServices.calculateDistance(OGLat, OGLong, Double.valueOf(recLatitude), Double.valueOf(recLongitude)) < maxDistance
					   ) 
					{
						// Reference comparison with the literal, true until the first qualifying
						// record replaces it.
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
							// by a later record, or after the last record.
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
                                // Same .048 rule as allFish, measured from the group's first
                                // record.
                                if (LocationServices.calculateDistance(firstRecLat, firstRecLong, recLatitude, recLongitude) < 0.048)
                                {
                                	lastRecLat   = recLatitude;
                                	lastRecLong  = recLongitude;
                                    tempSpeciesCount[j]++;
                                }
                                else
                                {
                                    // Closing the group: the midpoint of first and last position
                                    // if a second position joined, else the first position.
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
                                    // The record opens the next group with its own attributes and
                                    // position as first and last point.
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
                            // An attribute differs, so the group closes the same way and this
                            // record starts the next one.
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
				
				// Close the last group as well
				if (firstRecLat != lastRecLat || firstRecLong != lastRecLong)
				{
					double[] midPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
					lat[j] = midPoint[0];
					lng[j] = midPoint[1];
				}
				
				// Get spot data
				tempSpot = getSpotData(lat, lng, j);

				// Table Column names
				TableRow tr = new TableRow(context);
				// Header row: nine bold red titles on gray, matching the data cells below.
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
				
				// Reset so each species name is shown only on the first row of its run.
				tempSpecies = "0";
				
				// An empty first slot means no record qualified, so a No Matching Data row is
				// drawn instead.
				if (tempSpeciesArray[0] != null)
				{
					results = true;
					for (int y = 0; y <= j; y++) 
					{					
			 			tr = new TableRow(context);
			 			
			            // tdIndex alternates white and light gray, starting with white.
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
				    	// Name of the saved spot getSpotData found within .13 of this group, or
				    	// null.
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
				// Gray footer row with a blank cell; here it uses the context passed in, which in
				// this method shadows the field.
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

	
	/**
	 * Counts catches per method and species, optionally for one species, and writes a Method,
	 * Species, Caught table into tl. Example: sorted rows Casting/Bass, Casting/Bass,
	 * Casting/Pike, Trolling/Bass give three rows: Casting Bass 2, then a blank method cell with
	 * Pike 1, then Trolling Bass 1.
	 */
	public void byMethod(Context theContext, TableLayout tl, String theSpecies)
	{
		try{
			//prepare query based on which species user selected; if "None" go with no species criteria 
			String theSQL = "";
			String[] theArgs = null;
			// A chosen species becomes a bound argument; None leaves the query unfiltered.
			if(!theSpecies.equalsIgnoreCase("None"))
			{
			theSQL = " WHERE species = ?";
			theArgs = new String[]{theSpecies};
			}
			
			//get method and species of all matching catches, sorted by method and species
			String cQuery = "SELECT method, species FROM catches" + theSQL + " ORDER BY method, species";
			// Sorting by method and then species makes every method and species pair one
			// contiguous run, which lets the loop count by comparing with the previous record
			// only.
			Cursor c = db.rawQuery(cQuery, theArgs);
			// At least one slot, so methodName[0] can be tested when there are no rows.
			int listSize = 1;
			if(c.getCount()>0){listSize = c.getCount();}
			String[] speciesName = new String[listSize];
			int[] speciesCaught = new int[listSize];
			String[] methodName = new String[listSize];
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
				
		    	// Reference test against the literal, true on the first record only.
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
		    				// A new species under the same method opens a new entry.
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
		    			// A new method always opens a new entry, even when the species is the same
		    			// as before.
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
		tv.setTypeface(null, Typeface.BOLD);
		tv.setTextColor(Color.RED);
	    tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    tbRow.addView(tv);
			
    	tv = new TextView(theContext);
		// The value kept here is a view id: headers get 201 and 202, row i gets 101+i, its cells
		// 600+i, 400+i and 500+i, and the footer row and cell get 1200 and 1201.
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
	    
	    	// Header row added with wrap-content table layout parameters, like each data row.
	    	tl.addView(tbRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    
	    //alternate row colors
	    Boolean flag = false;
	    
	    //reset reference variable for data
	    lastMethod = "0";
	    
		//cycle through results array
	    if(methodName[0] != null){
	    // x is the last filled entry index, so the loop runs through x inclusive.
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
		   
		    //add text view object with method name
	    	tv = new TextView(theContext);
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
	    // No rows: a single message row, white because flag is still false.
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
	    // The footer row and its cell get ids 1200 and 1201, the same ids each report here gives
	    // its footer; it is built with the adapter's own context.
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
	 * Same counting and layout as byMethod, with the moon phase text in place of the method: each
	 * moon phase and species run becomes one row, and the phase is shown only on its first row.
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
			// Sorted by moon phase then species, so each phase and species pair forms one
			// contiguous run; onUpgrade fills the phase of catches that predate the column.
			Cursor c = db.rawQuery(cQuery, theArgs);
			int listSize = 1;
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
				
		    	// Reference test against the literal, true only on the first record.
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
	 * Counts catches per species in twelve buckets, six pressure ranges each split into morning
	 * and afternoon, and writes a Pressure:AM/PM, Species, Caught table. Catches whose pressure is
	 * not above 0 are left out.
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
			// Distinct species over all catches, not just the chosen one; the count sizes each
			// bucket's species slots, and since a bucket holds each species at most once, that
			// many slots are enough.
			String sQuery = "SELECT Distinct (species) FROM catches ORDER BY species";
			Cursor c = db.rawQuery(sQuery, null);
			
			int iSpecies = 1;
			if(c.getCount()>0){iSpecies = c.getCount();}
			// speciesName[b][s] and speciesCaught[b][s] are the name and count in slot s of bucket
			// b; iSpecies is at least 1 so the arrays exist even without catches.
			String[][] speciesName = new String[12][iSpecies];
			int[][] speciesCaught = new int[12][iSpecies];
			
			int x = 0;
			String[] pressureName = new String[12];
			// Bucket labels, indexed as twice the range number plus 1 for PM: range 0 is below 29,
			// then 29 to 29.5, 29.5 to 30, 30 to 30.5, 30.5 to 31, and 31 or more.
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
			
			// Stays -1 unless at least one catch has a pressure above 0; the display step uses
			// that as its no-data test.
			int iPressure = -1;
			
			// One Time object is reused for every row; new Time() uses the default time zone, so
			// the hour and the AM/PM split follow the device's zone.
			Time retrievedDateTime = new Time();
			String retrievedTime = "";
			
			c.close();
			// The ordering by pressure, catch time and species only decides in which order species
			// take slots within a bucket.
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
				// The catch time text is parsed as a millisecond count.
				retrievedDateTime.set(Long.valueOf(c.getString(2)).longValue());
				
				// Hours 0 to 11 count as AM, 12 to 23 as PM.
				if(retrievedDateTime.hour < 12)
				{retrievedTime = "AM";}
				else
				{retrievedTime = "PM";}
				
				//catches without a recorded pressure are skipped
				if(catchPressure > 0)
				{
					// Example: a pressure of 29.7 at 14:30 fails the first four tests, passes the
					// 29.5 to 30 PM test and lands in bucket 5, labelled 29.5 - 30:PM.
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
					
			    	// Each catch counts into its species' own entry of its bucket; a species new to
			    	// the bucket takes the bucket's first free entry.
			    	x = 0;
			    	// Walks the bucket's slots until an empty one or one already holding this
			    	// species, ignoring case; that slot is then named and its count raised.
			    	// Example: bucket 5 holds Bass with 2 and a Pike catch arrives: slot 0 is
			    	// Bass, slot 1 is empty, so Pike takes slot 1 with count 1.
			    	while(speciesName[iPressure][x] != null && !speciesName[iPressure][x].equalsIgnoreCase(retrievedSpecies))
			    	{x++;}
			    	speciesName[iPressure][x] = retrievedSpecies;
			    	speciesCaught[iPressure][x] = speciesCaught[iPressure][x] + 1;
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
	    // Buckets are shown in index order, 0 to 11, and within a bucket the slots in the order
	    // species first appeared; empty slots have a count of 0 and are skipped.
	    for(int i = 0; i < 12; i++)
	    {
	       for(int j = 0; j < iSpecies; j++)
	        {
	    		if(speciesCaught[i][j] > 0)
	    		{
			//initialize table layout for catch row
			tbRow = new TableRow(theContext);
			// Row ids use the bucket index, so all rows of one bucket share an id.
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


	public void byLure(Context theContext,TableLayout t1,String theSpecies){
    	try {
    		//THIS METHOD WILL BE USED TO RETRIEVE "CATCHES" BY Lure INFORMATION
    		//IT QUERIES THE DATABASE SORTED BY LURE, COLOR, BAIT AND SPECIES,
    		//GROUPS THE RECORDS, PROCEEDS TO BUILD THE TABLE ATTRIBUTES TO BE USED
    		//IN THE OUTPUT, THEN FILLS THE TABLE WITH THE GROUPED DATA.
    		
    		//DEFINE SQL STATEMENT TO BE USED FOR QUERY
    		String selectQuery;
			// None leaves the query unfiltered; a species is bound as an argument.
			String onlySpecies = "";
			String[] selectionArgs = null;
			if(!theSpecies.equalsIgnoreCase("None")){
	    		onlySpecies = " WHERE species = ?";
	    		selectionArgs = new String[]{theSpecies};
	    	}
    		
    		// Sorting by lure, color, bait and species keeps each combination, and each species
    		// within it, contiguous.
    		selectQuery = "SELECT  lure, color, bait, species FROM catches"+onlySpecies+" ORDER BY lure, color, bait, species";
    		
    		//EXECUTE QUERY
    		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
    		
    		//SIZE THE ARRAYS TO THE NUMBER OF RECORDS
    		int numberOfRows = 1;
    		// Index of the last filled row, not a count.
    		int rowCountNum = 0;
    		if(cursor.getCount() > 0){numberOfRows = cursor.getCount();};
    		String[] fish = new String[numberOfRows];
    		int[] fishCount = new int[numberOfRows];
    		String[] lure = new String[numberOfRows];
    		String[] color = new String[numberOfRows];
    		String[] bait = new String[numberOfRows];
    		// Lure, color and bait joined with slashes, e.g. Jig/Red/Minnow, form the key of a
    		// combination; keys are compared ignoring case.
    		String[] lureBaitString = new String[numberOfRows];
    		String currentSpecies = "0";
    		String currentLure= "0";
    		String currentColor="0";
    		String currentBait="0";
    		// The start marker is compared by content; a real key always contains two slashes, so
    		// it never equals 0 once the first record is read.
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
    		// Header row and cells get ids 100 and 200 to 204; the columns run Lure, Color, Bait,
    		// Species, Caught.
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
    		// The first slot is null only when no record was read.
    		if(lureBaitString[0] != null){
    			for(int j = 0; j <= rowCountNum; j++){
    			
	    			tr = new TableRow(theContext);
	    			tr.setId(101+j);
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
	    			
	    			// Lure, color and bait are blanked when the key equals the previous row's. The
	    			// key is updated only in the bait branch, after the lure and color cells have
	    			// read it, so all three cells of a row use the same comparison.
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
    		// Footer row and cell with ids 1200 and 1201, built with the adapter's context.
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
	 * fromConditions, toConditions and useYear go straight to DateCompare.isInRange for each
	 * catch, so the date filter runs here in Java, not in SQL. Catches are grouped by species,
	 * method and nearness to the group's first catch. Returns true only when group rows were
	 * drawn.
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
			if(!theSpecies.equalsIgnoreCase("None")){
	    		onlySpecies = " WHERE species = ?";
	    		selectionArgs = new String[]{theSpecies};
	    	}
    		
    		// Sorted by species, method and latitude times longitude, so the grouping loop sees
    		// each species and method as one run.
    		selectQuery = "SELECT  catchdatetime, species, method, latitude, longitude FROM catches"+onlySpecies+" ORDER BY species, method, latitude*longitude";
    		
    		//EXECUTE QUERY
    		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
    		
    		//SIZE THE ARRAYS TO THE NUMBER OF RECORDS
    		int numberOfRows = 1;
    		int rowCountNum = 0;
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
    			// A catch outside the range is skipped without closing the current group, so
    			// in-range catches before and after it can still join one group.
    			boolean withinDate = DateCompare.isInRange(fromConditions,toConditions,thisCatchDate,useYear);
				currentMethod = cursor.getString(2);
				currentLatitude = Double.valueOf(cursor.getString(3));
				currentLongitude = Double.valueOf(cursor.getString(4));
    			// The marker is compared by content, so the first in-range record opens group 0.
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
    					// Species is compared with the group's species, and method with the method
    					// stored for the current group.
    					if(originalSpecies.equalsIgnoreCase(currentSpecies)){
    						//THE SPECIES IS THE SAME SO CHECK THE METHOD AND LATLONG
    						if(method[rowCountNum].equalsIgnoreCase(currentMethod)){							
    							if(currentLatitude == previousLatitude && currentLongitude == previousLongitude){
    								fishCount[rowCountNum] = fishCount[rowCountNum] + 1;
    							}else {
    								//CATCHES CLOSE TO THE FIRST ONE OF THE GROUP COUNT AS THE SAME SPOT
    								if(LocationServices.calculateDistance(previousLatitude, previousLongitude, currentLatitude, currentLongitude) < 0.048){
    									// A near record at a new position becomes the last
    									// position; distance is still taken from the group's first
    									// record, threshold .048.
    									lastLatitude = currentLatitude;
    									lastLongitude = currentLongitude;
    									fishCount[rowCountNum] = fishCount[rowCountNum] + 1;
    								}else {
    									// Closing the group by distance: the first position is
    									// kept if no other position joined, else the midpoint of
    									// first and last.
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
    							// The method differs: the group closes the same way and this
    							// record starts the next one.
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
	    					// The species differs: same closing step, and the record opens a group
	    					// of the new species.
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
    		
    		// The last group is closed here, as a later record closes the others
    		if(previousLatitude != lastLatitude || previousLongitude != lastLongitude){
    			double[] spotArray = LocationServices.calculateMidPoint(previousLatitude, previousLongitude, lastLatitude, lastLongitude);
    			latitude[rowCountNum] = spotArray[0];
    			longitude[rowCountNum] = spotArray[1];
    		}
    		
    		// getSpotData checks indexes 0 to rowCountNum, may move a group onto a saved spot's
    		// coordinates within .13, and returns the spot names or null.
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
    		// Reset so each species name is shown once per run of rows.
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
    		
			return hasData;
    		
    	} catch(Exception ex){
    		//AN ERROR OCCURRED
    		ex.printStackTrace();
    		// An exception prints its trace; any rows already added stay in t1 and false is
    		// returned.
    		return false;
    	}
    }

	/**
	 * Reads the catches table through db and renders catch summaries into Android TableLayouts.
	 */
    //--fills the table with catches grouped by location, optionally filtered by species--
	public boolean byLocation(Context c, TableLayout t1, String search_species)
	{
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
			// None leaves the query unfiltered; a species is bound as an argument.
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
			
			// Per group: position, species, month-day text and the number of catches.
			double [] locLat = new double[data_size];
			double [] locLong = new double[data_size];
			String [] species = new String[data_size];
			String [] date = new String[data_size];
			int [] popularity = new int[data_size];
			int i = 0;	//--bring i out for row reference when populating
			
			// tempDate keeps the raw catch time of the group's first record, used to compare the
			// calendar day of later records.
			String tempDate = "0";
			String tempSpecies = "0";
			c1.moveToFirst();
			
			// Reused to parse tempDate at each comparison, while retrievedTime parses the current
			// record.
			Time t = new Time();
			int month, day;
			
			while (!c1.isAfterLast())
			{
				double tempLatitude = Double.valueOf(c1.getString(0));
				double tempLongitude = Double.valueOf(c1.getString(1));
				String tempSpecies1 = c1.getString(2);
				String tempDateAdded = c1.getString(3);
			
				//--create Time objects to manipulate times from Cursor objects--
				Time retrievedTime = new Time();
				retrievedTime.set(Long.valueOf(tempDateAdded));
				// Time months run 0 to 11, hence the + 1; the year is not kept, so the same month
				// and day of different years count as one day.
				month = retrievedTime.month + 1;	
				day = retrievedTime.monthDay;
			
				// Reference test against the literal, true only on the first record.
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
					// Stored as month-day without padding, e.g. June 5 becomes 6-5.
					date[i] = String.valueOf(month) + "-" + String.valueOf(day);
				}
				else if(firstRecLat == tempLatitude && firstRecLong == tempLongitude)
				{
					// Same position as the group's first record: the record joins only when the
					// species matches and its month and day equal the first record's. Example: two
					// Bass at one point on 6-5 and 6-6 give two rows.
					if(tempSpecies.equalsIgnoreCase(tempSpecies1))
					{
						//---------------parse saved date---------------
						t.set(Long.valueOf(tempDate));	
						int month2 = t.month + 1;
						int day2 = t.monthDay;
				
						//if the month and day are the same for both fish, then count them together
						if(month == month2 && day == day2)
						{
							++popularity[i];
						}
						else
						{
							// Closing the group: the first position or the midpoint, as in the
							// other reports.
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
				else //--else--figure out distance and compare it to the fixed cluster threshold
					{		
						// Not on the first position, so the distance from it is measured against
						// the .048 threshold.
						distance = LocationServices.calculateDistance(firstRecLat, firstRecLong, tempLatitude, tempLongitude);
				
						// A near record still needs the same species and month-day to join;
						// otherwise it closes the group.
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
									lastRecLat = tempLatitude;
									lastRecLong = tempLongitude;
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


			c1.close();	//--close cursor after traversing through it--
			
			//--the last cluster gets its coordinate here--
			if(firstRecLat != lastRecLat || firstRecLong != lastRecLong)
			{
				double [] centerPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
				locLat[i] = centerPoint[0];
				locLong[i] = centerPoint[1];
			}
			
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
			// 360 lies outside both coordinate ranges, so the first data row always prints its
			// position; afterwards these hold the last printed position.
			double firstRecLongTemp = 360;
			
			boolean dataFound = true;
			int flag = 0;
			TableRow tr2;
			
			if(species[0] != null)	//--if there is data--
			{
				//--------------fill table with the grouped catch data--------------
				for(int k = 0; k <= i; ++k)
				{
					tr2 = new TableRow(c);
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
						// Consecutive groups at the same stored position, e.g. two species at one
						// spot, show the coordinates only on the first of their rows.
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
			// Exception: the trace is printed and false returned; rows added so far stay in t1.
			return false;
		}	//-catch-end
	}

	public boolean byFishingSpot(Context theContext, TableLayout t1, String theSpecies) {

		// Set true when there is anything to list, matched groups or saved spots without catches;
		// the catch resets it to false.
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
            // Sized to the distinct species count; FishCount indexes follow this order, so
            // FishCount[k] counts caughtSpecies[k].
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
            if (theSpecies.equalsIgnoreCase("None") != true) {
                conditions = " WHERE species = ?";
                conditionArgs = new String[] { theSpecies };
            }

            /*
             * This string will be the set of catch records to be returned for the current
             * grouping process.
             */
            String querySQL = "SELECT  latitude, longitude, species FROM catches" + conditions + " ORDER BY latitude*longitude";
        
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
                	// Same cut as shorten: latitude text longer than 10 keeps 9 characters, e.g.
                	// 41.12345678 (11 characters) becomes 41.123456.
                	clat = clat.substring(0, 9);
                }
                if (clong.length() > 11) {
                	// Longitude text longer than 11 keeps 10, e.g. -81.12345678 (12 characters)
                	// becomes -81.123456.
                	clong = clong.substring(0, 10);
                }

            	
            	// firstRecLat still at 99 means no record has been read yet, since 99 lies outside
            	// the latitude range.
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
            			// Counts into the slot whose species matches, ignoring case.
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
                    // Closing a group: the first position if no other position joined, else the
                    // cut midpoint of first and last.
                    if (firstRecLat == lastRecLat && firstRecLong == lastRecLong) {
                    	currentSpot.setLatitude(String.valueOf(firstRecLat));
                        currentSpot.setLongitude(String.valueOf(firstRecLong));
                    } else {
                    	/* 
                    	 * Calculate geo point between first and last.	
                    	 */
                    	double[] geoPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                   		// Long midpoint text is cut like stored coordinates; a short form such as
                   		// "41.5" is kept whole.
                   		currentSpot.setLatitude(shorten(String.valueOf(geoPoint[0]), 9));
                   		currentSpot.setLongitude(shorten(String.valueOf(geoPoint[1]), 10));
                    }
                
                    /* 
                     * Add the FishingSpot point object to the spotData array
                     */
                    currentSpot.setCaughtSpecies(FishCount);
                    spotData.add(currentSpot);
                   
                    firstRecLat = Double.valueOf(clat);
                    firstRecLong = Double.valueOf(clong);
                    lastRecLat = Double.valueOf(clat);
                    lastRecLong = Double.valueOf(clong);
                    currentSpot = new FishingSpot();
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
             * Add the last open grouping, at its midpoint as for the others.
        	 */
            if (currentSpot != null) {
                // currentSpot is null only when the query returned no rows; otherwise the open
                // group gets its midpoint when a second position joined.
                if (firstRecLat != lastRecLat || firstRecLong != lastRecLong) {
                	double[] geoPoint = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                	currentSpot.setLatitude(shorten(String.valueOf(geoPoint[0]), 9));
                	currentSpot.setLongitude(shorten(String.valueOf(geoPoint[1]), 10));
                }
                currentSpot.setCaughtSpecies(FishCount);
                spotData.add(currentSpot);
            }

            ArrayList<String> foundSpots = new ArrayList<String>();
            String spot; 
            Iterator<FishingSpot> locationIterator = spotData.iterator();
            while (locationIterator.hasNext()) {
           		currentSpot = locationIterator.next();
           		// getSpot returns the first saved spot within .13 of the group's point, or No
           		// Match; only groups near a saved spot are listed, the others are dropped from the
           		// report.
           		spot = getSpot(Double.valueOf(currentSpot.getLatitude()), Double.valueOf(currentSpot.getLongitude())); 
           		if (spot.equalsIgnoreCase("No Match") != true) {
           			currentSpot.setSpotName(spot);
           			foundSpots.add(spot);
           			spotLocations.add(currentSpot);
           		}
            }
           
            // Saved spots whose name matched no group, shown later as spots without catches; with
            // no matched groups this is every saved spot.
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
            
            // foundData becomes true when at least one group matched a saved spot or any saved
            // spot is left unmatched.
            if (foundSpots.size() > 0 || unMatchedSpots.size() > 0) {
            	foundData = true;
            	String lastSpot = "0";
            	
            	/* 
                 * A colorFlag variable is used to alternate row colors on the 
                 * output table.  Display records found along lookup table 
                 * location records first!
                 */
            	int colorFlag = 0;
            	Iterator<FishingSpot> spotIterator = spotLocations.iterator();
            	while (spotIterator.hasNext()) {
                	currentSpot = spotIterator.next();
                	
                	/* 
                	 * Extract all the species for all fishing spots.
                	 */
                	int[] catches = currentSpot.getCaughtSpecies();
                	// One row per species with a nonzero count at this spot; the spot name is
                	// shown only on the first row of a run with the same name.
                	for (k = 0; k < catches.length; k++){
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
            	// No group matched and no spot is saved: a single message row, built with the
            	// adapter's context.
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
		// Stays null if the query throws before the array is made.
		Catch[] arrCatch = null;
		Catch dCatch;
		int i = 0;
		try {
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches ORDER BY _id desc";
				
			Cursor cursor = db.rawQuery(query, null);
			// Array length is the row count capped at 10, and the loop stops after index 9, so the
			// newest ten come back in descending _id order.
			if (cursor.getCount() < 10) {
				arrCatch = new Catch[cursor.getCount()];
			} else {
				arrCatch = new Catch[10];
			}
			
			dCatch = new Catch();
			cursor.moveToFirst();
			while (!cursor.isAfterLast() && i <= 9) {
				// Notes come from the weight column, read under the alias notes; pressure is read
				// as a float and passed on as its text, e.g. 29.92 or 0.0.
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
	 * @Function getCatchNotes	Captures the most current notes entered into a catch record and return an
	 * 							array of not more than 10 catch objects.
	 */
	public Catch[] getCatchNotes(String theSpecies) {
		Catch[] arrCatch = null;
		Catch dCatch;
		int i = 0;
		try {
			// Keeps only catches with notes: an empty text, the text null and SQL NULL all fail
			// the comparisons. Newest catch time first, compared as text.
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as Notes, moonphase, pressure FROM catches WHERE weight <> '' AND weight <> 'null' ORDER BY catchdatetime desc";
			Cursor cursor = db.rawQuery(query, null);
			// At most ten, as in getMostRecent.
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
			// max(_id) picks the highest row id, the newest catch.
			query = "SELECT  max(_id) FROM catches";

			Cursor cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			maxRowID = cursor.getInt(0);
			cursor.close();
			// The id is written into the query as a number.
			query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches WHERE _id = "
					+ maxRowID;
			// If no row has that id, the loop below does not run and the new Catch is returned as
			// built.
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
			// A catch is listed when cloud cover, wind direction or wind speed holds No Data,
			// latitude or longitude is the text 0, or moon phase is an empty text; a NULL moon
			// phase does not match moonphase = ''.
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches  WHERE cloudcover = 'No Data' OR winddirection = 'No Data' OR windspeed = 'No Data' OR latitude = '0' OR longitude = '0' OR moonphase = ''";
				
			Cursor cursor = db.rawQuery(query, null);
			// Exactly one slot per matching row.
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
	
	public Catch[] getCatchByDate(String selectedDate, boolean dontUseYear) {
		Catch[] savedCatches = null;
		int i = 0;
		try {
			
			// All catches are read and filtered here with DateCompare.isDate on the catch time
			// text, as dontUseYear tells it.
			String query = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches";

			Cursor cursor = db.rawQuery(query, null);
			// Sized for every row; only the first i slots get filled.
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
		// If the query throws before savedCatches is set, i is 0 and an empty array comes back.
		return resultCatches;
	}

	/*
	 * @Function updateCatch 	Writes the values of the passed Catch object to its row in the catches table.
	 * 							Returns true if a record is updated and false if no record was updated.
	 */
	public boolean updateCatch(Catch c) {
		// The id goes into the where clause as a number.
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
		// Notes overwrite the weight column; length and fisherman are not written, so they keep
		// their stored values.
		args.put("weight",c.getNotes());
		args.put("moonphase",c.getMoonPhase());
		args.put("pressure", c.getPressure());

		// true when a row with that id changed.
		return db.update("catches", args, "_id=" + rowId, null) > 0;
	}

    /**
     * Replaces only the notes, kept in the weight column, of catch cid; true when a row changed,
     * false when none had that id or the update threw.
     */
    public boolean insertNotes(int cid, String newNotes) {
        try {
            long rowId = cid;
            ContentValues editSpot = new ContentValues();
            editSpot.put("weight", newNotes);

            return db.update("catches", editSpot, "_id=" + rowId, null) > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The id text is bound as an argument; with no matching row the empty Catch comes back.
     */
    public Catch getSelectedFish(String selectedCatchID) {
        Catch fish = new Catch();
        try {
            // the weight column holds the notes, so it is read back as 'notes'
            String lisingOfSpecies = "SELECT _id, species, method, lure, bait, color, catchdatetime, winddirection, windspeed, cloudcover, temperature, latitude, longitude, weatherconditions, weight as notes, moonphase, pressure FROM catches WHERE _id = ?";
            Cursor gotFish = db.rawQuery(lisingOfSpecies, new String[]{String.valueOf(selectedCatchID)});
            gotFish.moveToFirst();

            while (gotFish.isAfterLast() == false) {
                fish.setID(gotFish.getInt(0));
                fish.setSpecies(gotFish.getString(1));
                fish.setMethod(gotFish.getString(2));
                fish.setLure(gotFish.getString(3));
                fish.setBait(gotFish.getString(4));
                fish.setColor(gotFish.getString(5));
                fish.setCatchdate(gotFish.getString(6));
                fish.setWindDirection(gotFish.getString(7));
                fish.setWindSpeed(gotFish.getString(8));
                fish.setCloudCover(gotFish.getString(9));
                fish.setTemperature(gotFish.getInt(10));
                fish.setLatitude(gotFish.getString(11));
                fish.setLongitude(gotFish.getString(12));
                fish.setWeatherConditions(gotFish.getString(13));
                fish.setNotes(gotFish.getString(14)); // Sets notes instead of weight
                fish.setMoonPhase(gotFish.getString(15));
                fish.setPressure(String.valueOf(gotFish.getFloat(16)));
                gotFish.moveToNext();
            }
            gotFish.close();
            return fish;
        } catch (Exception e) {
            e.printStackTrace();
            return fish;
        }
    }

    /**
     * Distinct species from logged catches, sorted; null if the query throws before the array is
     * made.
     */
    public String[] getSpeciesCaught() {
        String[] speciesCaught = null;
        try {

            int i = 0;

            String lisingOfSpecies = "SELECT DISTINCT species FROM catches ORDER BY species";
            Cursor fishSpecies = db.rawQuery(lisingOfSpecies, null);
            speciesCaught = new String[fishSpecies.getCount()];
            fishSpecies.moveToFirst();

            while (fishSpecies.isAfterLast() == false) {
                speciesCaught[i] = fishSpecies.getString(0);
                i++;
                fishSpecies.moveToNext();
            }
            fishSpecies.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speciesCaught;
    }

    /**
     * The first two entries are fixed, -select species- and No Fish, so the fish table's sorted
     * names start at position 2.
     */
    public ArrayList<String> getSpecies() {
        ArrayList<String> fishSpecies = new ArrayList<String>();
        try {
            String lisingOfSpecies = "SELECT speciesName FROM fish ORDER BY speciesName";
            Cursor gotSpecies = db.rawQuery(lisingOfSpecies, null);
            fishSpecies.add("-select species-");
            fishSpecies.add("No Fish");
            gotSpecies.moveToFirst();

            while (gotSpecies.isAfterLast() == false) {
                fishSpecies.add(gotSpecies.getString(0));
                gotSpecies.moveToNext();
            }
            gotSpecies.close();
            return fishSpecies;
        } catch (Exception e) {
            e.printStackTrace();
            return fishSpecies;
        }
    }

    /**
     * Returns 1 after an insert attempt, 0 when the exact name is already stored, -1 when anything
     * throws; the insert's own result is not checked.
     */
    public long addSpecies(String species) {
        try {
            long rowID;
            // SQLite's = compares text case-sensitively by default, so Bass and bass are both
            // kept.
            String lookForDuplicate = "SELECT * FROM fish WHERE speciesName=?";
            Cursor gotSpecies = db.rawQuery(lookForDuplicate, new String[]{String.valueOf(species)});

            if (gotSpecies.getCount()<1){
                ContentValues identity = new ContentValues();
                identity.put("speciesName",species);
                db.insert("fish", null, identity);
                rowID = 1;
            }else{
                rowID = 0;
            }
            gotSpecies.close();

            return rowID;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * true unless the delete throws, even when no row had that name; catches naming the species
     * are left as they are.
     */
    public boolean deleteSpecies(String species) {
        try {
            db.delete("fish", "speciesName=?", new String[]{String.valueOf(species)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * One placeholder, -select lure-, then the stored lures in sorted order.
     */
    public ArrayList<String> getLures() {
        ArrayList<String> lures = new ArrayList<String>();
        try {
            String lisingOfLures = "SELECT lureType FROM lures ORDER BY lureType";
            Cursor gotLures = db.rawQuery(lisingOfLures, null);
            lures.add("-select lure-");
            gotLures.moveToFirst();

            while (gotLures.isAfterLast() == false) {
                lures.add(gotLures.getString(0));
                gotLures.moveToNext();
            }
            gotLures.close();
            return lures;
        } catch (Exception e) {
            e.printStackTrace();
            return lures;
        }
    }

    /**
     * Same result codes as addSpecies: 1 inserted, 0 already present, -1 on an exception.
     */
    public long addLure(String newLure) {
        try {
            long rowID;
            String lookForDuplicate = "SELECT * FROM lures WHERE lureType=?";
            Cursor gotLures = db.rawQuery(lookForDuplicate, new String[]{String.valueOf(newLure)});

            if (gotLures.getCount()<1){
                ContentValues identity = new ContentValues();
                identity.put("lureType",newLure);
                db.insert("lures", null, identity);
                rowID = 1;
            }else{
                rowID = 0;
            }
            gotLures.close();

            return rowID;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * true unless the delete throws, whether or not a row matched.
     */
    public boolean deleteLure(String lure) {
        try {
            db.delete("lures", "lureType=?", new String[]{String.valueOf(lure)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * One placeholder, -select method-, then the stored methods in sorted order.
     */
    public ArrayList<String> getMethods() {
        ArrayList<String> methods = new ArrayList<String>();
        try {
            String lisingOfMethods = "SELECT methodName FROM methods ORDER BY methodName";
            Cursor gotMethods = db.rawQuery(lisingOfMethods, null);
            methods.add("-select method-");
            gotMethods.moveToFirst();

            while (gotMethods.isAfterLast() == false) {
                methods.add(gotMethods.getString(0));
                gotMethods.moveToNext();
            }
            gotMethods.close();
            return methods;
        } catch (Exception e) {
            e.printStackTrace();
            return methods;
        }
    }

    /**
     * Same result codes as addSpecies: 1 inserted, 0 already present, -1 on an exception.
     */
    public long addMethod(String newMethod) {
        try {
            long rowID;
            String lookForDuplicate = "SELECT * FROM methods WHERE methodName=?";
            Cursor gotMethods = db.rawQuery(lookForDuplicate, new String[]{String.valueOf(newMethod)});

            if (gotMethods.getCount()<1){
                ContentValues identity = new ContentValues();
                identity.put("methodName",newMethod);
                db.insert("methods", null, identity);
                rowID = 1;
            }else{
                rowID = 0;
            }
            gotMethods.close();

            return rowID;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * true unless the delete throws, whether or not a row matched.
     */
    public boolean deleteMethod(String method) {
        try {
            db.delete("methods", "methodName=?", new String[]{String.valueOf(method)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Two fixed entries, -select bait- and None, come before the stored baits.
     */
    public ArrayList<String> getBaits() {
        ArrayList<String> baits = new ArrayList<String>();
        try {
            String lisingOfBaits = "SELECT baitType FROM baits ORDER BY baitType";
            Cursor gotBaits = db.rawQuery(lisingOfBaits, null);
            baits.add("-select bait-");
            baits.add("None");
            gotBaits.moveToFirst();

            while (gotBaits.isAfterLast() == false) {
                baits.add(gotBaits.getString(0));
                gotBaits.moveToNext();
            }
            gotBaits.close();
            return baits;
        } catch (Exception e) {
            e.printStackTrace();
            return baits;
        }
    }

    /**
     * Same result codes as addSpecies: 1 inserted, 0 already present, -1 on an exception.
     */
    public long addBait(String newBait) {
        try {
            long rowID;
            String lookForDuplicate = "SELECT * FROM baits WHERE baitType=?";
            Cursor gotBaits = db.rawQuery(lookForDuplicate, new String[]{String.valueOf(newBait)});

            if (gotBaits.getCount()<1){
                ContentValues identity = new ContentValues();
                identity.put("baitType",newBait);
                db.insert("baits", null, identity);
                rowID = 1;
            }else{
                rowID = 0;
            }
            gotBaits.close();

            return rowID;
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean deleteBait(String bait) {
        try {
            db.delete("baits", "baitType=?", new String[]{String.valueOf(bait)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * One placeholder, -select color-, then the stored colors in sorted order.
     */
    public ArrayList<String> getColors() {
        ArrayList<String> colors = new ArrayList<String>();
        try {
            String lisingOfColors = "SELECT colorType FROM colors ORDER BY colorType";
            Cursor gotColors = db.rawQuery(lisingOfColors, null);
            colors.add("-select color-");
            gotColors.moveToFirst();

            while (gotColors.isAfterLast() == false) {
                colors.add(gotColors.getString(0));
                gotColors.moveToNext();
            }
            gotColors.close();
            return colors;
        } catch (Exception e) {
            e.printStackTrace();
            return colors;
        }
    }

    /**
     * Same result codes as addSpecies; this adder also prints the trace before returning -1.
     */
    public long addColor(String newColor) {
        try {
            long rowID;
            String lookForDuplicate = "SELECT * FROM colors WHERE colorType=?";
            Cursor gotColors = db.rawQuery(lookForDuplicate, new String[]{String.valueOf(newColor)});

            if (gotColors.getCount()<1){
                ContentValues identity = new ContentValues();
                identity.put("colorType",newColor);
                db.insert("colors", null, identity);
                rowID = 1;
            }else{
                rowID = 0;
            }
            gotColors.close();

            return rowID;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean deleteColor(String color) {
        try {
            db.delete("colors", "colorType=?", new String[]{String.valueOf(color)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * true when the spot was added or an identical name and position already exist; false when
     * db.insert returns -1 or anything throws.
     */
    public boolean insertFishingSpot(FishingSpot spot) {
        boolean isGood = true;

        try {
            // A duplicate means the same name, latitude and longitude text; a spot of the same
            // name at another position is added.
            String lookForDuplicate = "SELECT * FROM spot WHERE spotName=? AND latitude=? AND longitude=?";
            Cursor spotItem = db.rawQuery(lookForDuplicate, new String[]{String.valueOf(spot.getSpotName()),
                    String.valueOf(spot.getLatitude()), String.valueOf(spot.getLongitude())});


            if (spotItem.getCount()<1) {
                ContentValues addSpot = new ContentValues();

                addSpot.put("spotName", spot.getSpotName());
                addSpot.put("description", spot.getDescription());
                addSpot.put("latitude", spot.getLatitude());
                addSpot.put("longitude", spot.getLongitude());
                spotItem.close();
                if (db.insert("spot", null, addSpot) > -1){
                    isGood = true;
                }else{
                    isGood = false;
                }
            }else
            {
                spotItem.close();
            }

        } catch (Exception e) {
            isGood = false;
        }
        return isGood;
    }

    /**
     * true when the row with that id was removed.
     */
    public boolean deleteFishingSpot(long rowID) {
        return db.delete("spot", "_id=" + rowID, null ) > 0;
    }

    /**
     * Writes all four fields over the row with the spot's id; true when a row changed.
     */
    public boolean updateFishingSpot(FishingSpot spot) {
        long rowID = spot.getID();
        ContentValues editSpot = new ContentValues();
        editSpot.put("spotName", spot.getSpotName() );
        editSpot.put("description", spot.getDescription());
        editSpot.put("latitude", spot.getLatitude());
        editSpot.put("longitude", spot.getLongitude());

        return db.update("spot", editSpot, "_id=" + rowID, null) > 0;
    }

    /**
     * The id text is bound as an argument; if no row matches, the blank FishingSpot comes back.
     */
    public FishingSpot getFishingSpot(String thisSpot) {
        FishingSpot selectedSpot = new FishingSpot();
        try {
            String foundFishingSpot = "SELECT _id, spotName, description, latitude, longitude FROM spot WHERE _id = ?";
            Cursor getSpot = db.rawQuery(foundFishingSpot, new String[]{String.valueOf(thisSpot)});

            getSpot.moveToFirst();

            while (getSpot.isAfterLast() == false) {
                selectedSpot.setID(getSpot.getInt(0));
                selectedSpot.setSpotName(getSpot.getString(1));
                selectedSpot.setDescription(getSpot.getString(2));
                selectedSpot.setLatitude(getSpot.getString(3));
                selectedSpot.setLongitude(getSpot.getString(4));

                getSpot.moveToNext();
            }
            getSpot.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return selectedSpot;
    }

    /**
     * When several rows share the name, each overwrites the fields in turn and the last row read
     * wins.
     */
    public FishingSpot getFishingSpotByName(String thisSpot) {
        FishingSpot selectedSpot = new FishingSpot();
        try {
            String foundFishingSpot = "SELECT _id, spotName, description, latitude, longitude FROM spot WHERE spotName = ?";
            Cursor getSpot = db.rawQuery(foundFishingSpot, new String[]{String.valueOf(thisSpot)});

            getSpot.moveToFirst();

            while (getSpot.isAfterLast() == false) {
                selectedSpot.setID(getSpot.getInt(0));
                selectedSpot.setSpotName(getSpot.getString(1));
                selectedSpot.setDescription(getSpot.getString(2));
                selectedSpot.setLatitude(getSpot.getString(3));
                selectedSpot.setLongitude(getSpot.getString(4));

                getSpot.moveToNext();
            }
            getSpot.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return selectedSpot;
    }

    /**
     * Spots sorted by latitude times longitude; an empty array comes back when there are none or
     * the query fails.
     */
    public FishingSpot[] getFishingSpotData() {
        FishingSpot[] spots = null;
        int i = 0;
        try {
            String lisingOfSpots = "SELECT _id, spotName, description, latitude, longitude FROM spot ORDER BY latitude*longitude";
            Cursor allSpots = db.rawQuery(lisingOfSpots, null);
            spots = new FishingSpot[allSpots.getCount()];
            FishingSpot spot = new FishingSpot();

            allSpots.moveToFirst();

            while (allSpots.isAfterLast() == false) {
                spot.setID(allSpots.getInt(0));
                spot.setSpotName(allSpots.getString(1));
                spot.setDescription(allSpots.getString(2));
                spot.setLatitude(allSpots.getString(3));
                spot.setLongitude(allSpots.getString(4));
                spots[i] = spot;
                i++;
                spot = new FishingSpot();
                allSpots.moveToNext();
            }
            allSpots.close();
        } catch (Exception e) {
            e.printStackTrace();
            spots = new FishingSpot[0];
        }
        if (i == 0) {
            spots = new FishingSpot[0];
        }
        return spots;
    }

    /**
     * Returns spots whose name matches none of foundSpots (ignoring case), with only name, latitude
     * and longitude set. An empty foundSpots list returns every spot.
     */
    private ArrayList<FishingSpot> getUnMatchedSpots(ArrayList<String> foundSpots) {
        ArrayList<FishingSpot> unUsedSpots = new ArrayList<FishingSpot>();
        try {
            boolean isMatched;
            // Column spotname is read here; SQLite column names ignore case, so this reads
            // spotName.
            String lisingOfSpots = "SELECT  latitude, longitude, spotname FROM spot ORDER BY latitude*longitude";
            Cursor gotUnmatchedSpots = db.rawQuery(lisingOfSpots, null);
            gotUnmatchedSpots.moveToFirst();

            while (gotUnmatchedSpots.isAfterLast() == false) {
                String spotLat = gotUnmatchedSpots.getString(0);
                String spotLong = gotUnmatchedSpots.getString(1);
                String spot = gotUnmatchedSpots.getString(2);
                isMatched = false;

                if (foundSpots.size() > 0) {
                    Iterator<String> spotIterator = foundSpots.iterator();
                    while (spotIterator.hasNext()) {
                        String foundName = spotIterator.next();
                        if (spot.equalsIgnoreCase(foundName)) {
                            isMatched = true;
                        }
                    }
                }
                if (!isMatched) {
                    FishingSpot unMatchedSpot = new FishingSpot();
                    unMatchedSpot.setSpotName(spot);
                    unMatchedSpot.setLatitude(spotLat);
                    unMatchedSpot.setLongitude(spotLong);
                    unUsedSpots.add(unMatchedSpot);
                }
                gotUnmatchedSpots.moveToNext();
            }
            gotUnmatchedSpots.close();
            return unUsedSpots;
        } catch (Exception ex) {
            ex.printStackTrace();
            return unUsedSpots;
        }
    }

    /**
     * Returns the name of a saved spot equal to or within .13 of the given point, or the text No
     * Match.
     */
    private String getSpot(double latitude, double longitude) {
        String matchedSpot = "No Match";

        try {
            String lisingOfSpots = "SELECT  latitude, longitude, spotname FROM spot ORDER BY latitude+longitude";
            Cursor gotSpots = db.rawQuery(lisingOfSpots, null);
            gotSpots.moveToFirst();
            double spotLat;
            double spotLong;
            String thisSpot;

            // Scanning stops as soon as matchedSpot holds anything other than "No Match" (compared
            // ignoring case). The first close spot in latitude+longitude order wins, even if a
            // closer one comes later.
            while (!gotSpots.isAfterLast() && matchedSpot.equalsIgnoreCase("No Match")) {

                // Long stored text is cut as in shorten before parsing: latitude over 10
                // characters keeps 9, longitude over 11 keeps 10.
                if (gotSpots.getString(0).length()>10){
                    spotLat = Double.valueOf(gotSpots.getString(0).substring(0,9));
                }else{
                    spotLat = Double.valueOf(gotSpots.getString(0));
                }
                if (gotSpots.getString(1).length()>11){
                    spotLong = Double.valueOf(gotSpots.getString(1).substring(0, 10));
                }else{
                    spotLong = Double.valueOf(gotSpots.getString(1));
                }

                thisSpot = gotSpots.getString(2);

                // Exact equality is checked first, then distance.
                if (latitude == spotLat && longitude == spotLong) {
                    matchedSpot = thisSpot;
                } else if (LocationServices.calculateDistance(latitude, longitude, spotLat, spotLong) < .13) {
                    matchedSpot = thisSpot;
                }
                gotSpots.moveToNext();
            }
            gotSpots.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return matchedSpot;
    }

    /**
     * Gives, for each index 0 to mapSize, the name of a saved spot within .13, or null. It also
     * writes that spot's coordinates into the caller's arrays at the index, so the reports then
     * show the spot's position instead of the group's.
     */
    private String[] getSpotData(double[] mapLatitude, double[] mapLongitude, int mapSize) {
        double spotLatitude;
        double spotLongitude;

        // mapSize is the last index, hence one more slot.
        String foundSpots[] = new String[mapSize+1];
        try {
            String lisingOfSpots = "SELECT  latitude, longitude, spotName FROM spot ORDER BY latitude*longitude";
            Cursor gotSpots = db.rawQuery(lisingOfSpots, null);
            gotSpots.moveToFirst();

            // Spots run in latitude times longitude order; when several lie within range of one
            // index, the last one processed wins, and since the index has already been moved onto
            // an earlier spot, later spots are measured from that spot's position.
            while (gotSpots.isAfterLast() == false) {
                spotLatitude = Double.valueOf(gotSpots.getString(0));
                spotLongitude = Double.valueOf(gotSpots.getString(1));
                String found = gotSpots.getString(2);

                for (int i = 0; i <= mapSize; i++) {
                    if (mapLatitude[i] == spotLatitude && mapLongitude[i] == spotLongitude) {
                        mapLatitude[i] = spotLatitude;
                        mapLongitude[i] = spotLongitude;
                        foundSpots[i] = found;
                    } else if (LocationServices.calculateDistance(mapLatitude[i], mapLongitude[i], spotLatitude, spotLongitude) < .13) {
                        mapLatitude[i] = spotLatitude;
                        mapLongitude[i] = spotLongitude;
                        foundSpots[i] = found;
                    }
                }
                gotSpots.moveToNext();
            }
            gotSpots.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return foundSpots;
    }

    /**
     * Retrieves the catches that match the given conditions and species along with the number of days
     * fished at each location.  Catches close to the first catch of the current location are aggregated into
     * that location; otherwise a new location is started.
     * @param conditions - the Where clause placed into the queries, or "None"
     * @param theSpecies - the species to get aggregated counts on, or "None"
     * @return A Catch Location array that will have the number of fish and other data for each location
     */
    public CatchLocation[] getCatchLocation(String conditions, String theSpecies) {
        CatchLocation[] catchLocations = null;
        int arraySize = 0;

        try {
            //get list of species caught and put into array for later use
            String fishquery = "Select Distinct (Species) FROM catches " + conditions + " ORDER BY species";
            // The species list is read with conditions applied as given but without the species
            // filter, so counts are kept for every species it finds.
            Cursor cursor = db.rawQuery(fishquery, null);
            // Room for 100 species; more throw out of bounds, which the catch below turns into an
            // empty result.
            String[] tempSpecies = new String[100];
            int y = 0;

            //move to the first row
            cursor.moveToFirst();

            // loop through all rows and adding to species
            while (!cursor.isAfterLast()) {
                tempSpecies[y] = cursor.getString(0);
                y++;
                cursor.moveToNext();
            }
            cursor.close();

            //copy temp array into actual array for species
            String[] caughtSpecies = new String[y];
            for (int z = 0; z < caughtSpecies.length; z++){
                caughtSpecies[z] = tempSpecies[z];
            }

            //add the species filter, bound as a query argument
            String[] queryArgs = null;
            // A chosen species is appended as a bound argument, either to the given where clause
            // or as a new one.
            if (!conditions.equalsIgnoreCase("None")) {
                if (!theSpecies.equalsIgnoreCase("None")) {
                    conditions = conditions + " AND species = ?";
                    queryArgs = new String[] {theSpecies};
                }

            } else {
                if (!theSpecies.equalsIgnoreCase("None")) {
                    conditions = " WHERE species = ?";
                    queryArgs = new String[] {theSpecies};
                } else {
                    conditions = "";
                }
            }

            // Sorted only by latitude times longitude, so grouping is by position alone and each
            // location counts every species.
            String query = "SELECT  latitude, longitude, species, method, lure, color, bait, catchdatetime FROM catches" + conditions + " ORDER BY latitude*longitude";
            cursor = db.rawQuery(query, queryArgs);
            arraySize = cursor.getCount();
            int[][] FishCount = null;
            double[] latitude = null;
            double[] longitude = null;
            String[] catchMethod = null;
            int[] daysFished = null;
            // Arrays sized to the row count, at least 1.
            if (arraySize > 0){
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
            // 999 marks that no record has been accepted yet; the first accepted record sets it to
            // a real latitude and it is never checked again.
            double lastLat = 999;
            double firstRecLat = 0;
            double firstRecLong = 0;
            double lastRecLat = 0;
            double lastRecLong = 0;
            Iterator<?> itr;
            Set<String> methodSet = null;
            Set<String> catchDateSet = null;
            double currentLat = 0;
            double currentLong = 0;
            String currentSpecies = "";
            String currentCatchMethod = "";
            String currentCatchDate = "";
            Time t = new Time();

            //move to the first row
            cursor.moveToFirst();

            // loop through all rows and adding to list
            while (!cursor.isAfterLast()) {
                currentLat = Double.valueOf(cursor.getString(0));
                currentLong = Double.valueOf(cursor.getString(1));
                currentSpecies = cursor.getString(2);
                // Method, lure, color and bait joined with spaces and ending in a newline form one
                // method line; the set keeps each distinct line once.
                currentCatchMethod = cursor.getString(3) + " " + cursor.getString(4) + " " + cursor.getString(5) + " " + cursor.getString(6) + "\n";
                t.set(Long.valueOf(cursor.getString(7)));
                // Date as month/day/year, e.g. 6/14/2012; daysFished is the number of distinct
                // such dates at a location. Example: three catches on 6/14/2012 and one on
                // 6/15/2012 give 2.
                currentCatchDate = String.valueOf(t.month + 1) + "/" + t.monthDay + "/" + t.year;

                //skip lat of 0 and long of 0, else we could have our lat and long be in the middle of the ocean.
                if ((currentLat != 0) && (currentLong != 0)) {
                    if (lastLat == 999) {
                        lastLat = currentLat;
                        firstRecLat = currentLat;
                        firstRecLong = currentLong;
                        lastRecLat = currentLat;
                        lastRecLong = currentLong;
                        methodSet = new HashSet<String>();
                        catchDateSet = new HashSet<String>();
                        i = 0;     //set i back to 0 because it has to be the first record

                        //add number of fish to list
                        for (int s = 0; s < caughtSpecies.length; s++) {
                            if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                // Counts into the slot of the matching species; a species missing
                                // from caughtSpecies is not counted.
                                FishCount[i][s]++;
                            }
                        }
                        latitude[i] = currentLat;
                        longitude[i] = currentLong;
                        methodSet.add(currentCatchMethod);
                        catchDateSet.add(currentCatchDate);

                    } else if (firstRecLat == currentLat && firstRecLong == currentLong) {
                        //This location is an exact match to the first record of the aggregated catches
                        //no need to increment the counter.  The same location will be used.

                        //add number of fish to list
                        for (int s = 0; s < caughtSpecies.length; s++) {
                            if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                FishCount[i][s]++;
                            }
                        }
                        methodSet.add(currentCatchMethod);
                        catchDateSet.add(currentCatchDate);

                    } else if (LocationServices.calculateDistance(firstRecLat, firstRecLong, currentLat, currentLong) < .048) {
                        //Location is not an exact match, but it is less than 0.048 from the first catch record
                        //of the current location, so add it.
                        lastRecLat = currentLat;
                        lastRecLong = currentLong;

                        //add number of fish to list
                        for (int s = 0; s < caughtSpecies.length; s++) {
                            if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                FishCount[i][s]++;
                            }
                        }
                        methodSet.add(currentCatchMethod);
                        catchDateSet.add(currentCatchDate);

                    } else {
                        //set the last lat/long average and add a new average
                        if ((firstRecLat == lastRecLat) && (firstRecLong == lastRecLong)) {
                            latitude[i] = firstRecLat;
                            longitude[i] = firstRecLong;
                        } else {
                            double[] calcValues = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                            latitude[i] = calcValues[0];
                            longitude[i] = calcValues[1];
                        }

                        //Set the methods for the location
                        itr = methodSet.iterator();
                        String buildMethodString = "";
                        while (itr.hasNext()) {
                            // Joined in the HashSet's iteration order, which need not be the order
                            // the catches were read.
                            buildMethodString = buildMethodString + itr.next().toString();
                        }
                        catchMethod[i] = buildMethodString;
                        daysFished[i] = catchDateSet.size();

                        // This record opens location i+1 as its own first and last position.
                        firstRecLat = currentLat;
                        firstRecLong = currentLong;
                        lastRecLat = currentLat;
                        lastRecLong = currentLong;
                        i++;
                        // The sets are cleared and reused, so their contents were turned into text
                        // above first.
                        methodSet.clear();
                        catchDateSet.clear();
                        latitude[i] = currentLat;
                        longitude[i] = currentLong;
                        methodSet.add(currentCatchMethod);
                        catchDateSet.add(currentCatchDate);

                        //add number of fish to list
                        for (int s = 0; s < caughtSpecies.length; s++) {
                            if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                FishCount[i][s]++;
                            }
                        }
                    }
                }

                cursor.moveToNext();
            }
            // After the loop, methodSet is still null if no record was accepted; the iterator call
            // for the last location then throws, and the catch leaves catchLocations null, which
            // becomes the empty array.
            cursor.close();

            //set the lat/long average of the last location
            if ((firstRecLat != lastRecLat) || (firstRecLong != lastRecLong)) {
                double[] calcValues = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                latitude[i] = calcValues[0];
                longitude[i] = calcValues[1];
            }

            //Set the methods and days fished for the last location
            itr = methodSet.iterator();
            String buildMethodString = "";
            while (itr.hasNext()) {
                buildMethodString = buildMethodString + itr.next().toString();
            }
            catchMethod[i] = buildMethodString;
            daysFished[i] = catchDateSet.size();

            //build the catch location array to pass back
            catchLocations = new CatchLocation[i+1];
            CatchLocation cl;
            for (int current = 0; current <= i; current++) {
                cl = new CatchLocation();
                for (int k = 0; k < caughtSpecies.length; k++) {
                    if (FishCount[current][k] > 0) {
                        // Appends one species and count line per species present, e.g. Bass: 3 and
                        // Pike: 1 on separate lines, after whatever getSpecies already returns.
                        cl.setSpecies(cl.getSpecies() + caughtSpecies[k] + ": " + FishCount[current][k] + "\n");
                    }
                }

                cl.setLatitude(String.valueOf(latitude[current]));
                cl.setLongitude(String.valueOf(longitude[current]));
                cl.setMethods(catchMethod[current]);
                cl.setDaysFished(String.valueOf(daysFished[current]));
                catchLocations[current] = cl;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // No catch could be placed (none at all, none with a position, or none in range)
        if (catchLocations == null) {
            catchLocations = new CatchLocation[0];
        }

        return catchLocations;
    }

    /**
     * Retrieves the catches of the given species that lie within the given distance of a position, along with the
     * number of days fished at each location.  Catches close to the first catch of the current location are
     * aggregated into that location; otherwise a new location is started.
     * @param distance - the nearby distance in miles you care about searching
     * @param lat - the latitude
     * @param lng - the longitude
     * @param theSpecies - the species to get aggregated counts on, or "None"
     * @return A Catch Location array that will have the number of fish and other data for each location
     */
    public CatchLocation[] aggregateNearByForMap(String distance, String lat, String lng, String theSpecies) {
        CatchLocation[] catchLocations = null;
        int arraySize = 0;

        // convert to kilometer from miles
        double requiredDistance = Double.valueOf(distance) * 1.609344;
        // Text that is not a number throws here, before the try, so it reaches the caller.
        double positionLatitude = Double.valueOf(lat);
        double positionLongitude = Double.valueOf(lng);

        try {
            //get list of species caught and put into array for later use
            String fishquery = "Select Distinct (Species) FROM catches ORDER BY species";
            // Species over all catches, unfiltered; counts per location follow this order.
            Cursor cursor = db.rawQuery(fishquery, null);
            String[] tempSpecies = new String[100];
            int y = 0;

            //move to the first row
            cursor.moveToFirst();

            // loop through all rows and adding to species
            while (!cursor.isAfterLast()) {
                tempSpecies[y] = cursor.getString(0);
                y++;
                cursor.moveToNext();
            }
            cursor.close();

            //copy temp array into actual array for species
            String[] caughtSpecies = new String[y];
            for (int z = 0; z < caughtSpecies.length; z++){
                caughtSpecies[z] = tempSpecies[z];
            }

            //filter on the species, bound as a query argument
            String whereClause = "";
            String[] queryArgs = null;
            // A chosen species is bound as an argument; None reads every catch.
            if (!theSpecies.equalsIgnoreCase("None")) {
                whereClause = " WHERE species = ?";
                queryArgs = new String[] {theSpecies};
            }

            String query = "SELECT  latitude, longitude, species, method, lure, color, bait, catchdatetime FROM catches" + whereClause + " ORDER BY latitude*longitude";
            cursor = db.rawQuery(query, queryArgs);
            arraySize = cursor.getCount();
            int[][] FishCount = null;
            double[] latitude = null;
            double[] longitude = null;
            String[] catchMethod = null;
            int[] daysFished = null;
            if (arraySize > 0){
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
            double lastLat = 999;
            double firstRecLat = 0;
            double firstRecLong = 0;
            double lastRecLat = 0;
            double lastRecLong = 0;
            Iterator<?> itr;
            Set<String> methodSet = null;
            Set<String> catchDateSet = null;
            double currentLat = 0;
            double currentLong = 0;
            String currentSpecies = "";
            String currentCatchMethod = "";
            String currentCatchDate = "";
            Time t = new Time();

            //move to the first row
            cursor.moveToFirst();

            // loop through all rows and adding to list
            while (!cursor.isAfterLast()) {
                currentLat = Double.valueOf(cursor.getString(0));
                currentLong = Double.valueOf(cursor.getString(1));
                currentSpecies = cursor.getString(2);
                currentCatchMethod = cursor.getString(3) + " " + cursor.getString(4) + " " + cursor.getString(5) + " " + cursor.getString(6) + "\n";
                t.set(Long.valueOf(cursor.getString(7)));
                currentCatchDate = String.valueOf(t.month + 1) + "/" + t.monthDay + "/" + t.year;

                //skip lat of 0 and long of 0, else we could have our lat and long be in the middle of the ocean.
                if ((currentLat != 0) && (currentLong != 0)) {
                    // only use catches closer to the position than the required distance
                    double distanceInKM = LocationServices.calculateDistance(positionLatitude, positionLongitude, currentLat, currentLong);

                    // Only catches closer than requiredDistance to the position take part; the
                    // others are skipped without closing the current location.
                    if (distanceInKM < requiredDistance) {
                        if (lastLat == 999) {
                            lastLat = currentLat;
                            firstRecLat = currentLat;
                            firstRecLong = currentLong;
                            lastRecLat = currentLat;
                            lastRecLong = currentLong;
                            methodSet = new HashSet<String>();
                            catchDateSet = new HashSet<String>();
                            i = 0;     //set i back to 0 because it has to be the first record

                            //add number of fish to list
                            for (int s = 0; s < caughtSpecies.length; s++) {
                                if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                    FishCount[i][s]++;
                                }
                            }
                            latitude[i] = currentLat;
                            longitude[i] = currentLong;
                            methodSet.add(currentCatchMethod);
                            catchDateSet.add(currentCatchDate);

                        } else if (firstRecLat == currentLat && firstRecLong == currentLong) {
                            //This location is an exact match to the first record of the aggregated catches
                            //no need to increment the counter.  The same location will be used.

                            //add number of fish to list
                            for (int s = 0; s < caughtSpecies.length; s++) {
                                if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                    FishCount[i][s]++;
                                }
                            }
                            methodSet.add(currentCatchMethod);
                            catchDateSet.add(currentCatchDate);

                        } else if (LocationServices.calculateDistance(firstRecLat, firstRecLong, currentLat, currentLong) < .048) {
                            //Location is not an exact match, but it is less than 0.048 from the first catch record
                            //of the current location, so add it.
                            lastRecLat = currentLat;
                            lastRecLong = currentLong;

                            //add number of fish to list
                            for (int s = 0; s < caughtSpecies.length; s++) {
                                if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                    FishCount[i][s]++;
                                }
                            }
                            methodSet.add(currentCatchMethod);
                            catchDateSet.add(currentCatchDate);

                        } else {
                            //set the last lat/long average and add a new average
                            if ((firstRecLat == lastRecLat) && (firstRecLong == lastRecLong)) {
                                latitude[i] = firstRecLat;
                                longitude[i] = firstRecLong;
                            } else {
                                double[] calcValues = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                                latitude[i] = calcValues[0];
                                longitude[i] = calcValues[1];
                            }

                            //Set the methods for the location
                            itr = methodSet.iterator();
                            String buildMethodString = "";
                            while (itr.hasNext()) {
                                buildMethodString = buildMethodString + itr.next().toString();
                            }
                            catchMethod[i] = buildMethodString;
                            daysFished[i] = catchDateSet.size();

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

                            //add number of fish to list
                            for (int s = 0; s < caughtSpecies.length; s++) {
                                if (currentSpecies.equalsIgnoreCase(caughtSpecies[s])) {
                                    FishCount[i][s]++;
                                }
                            }
                        }
                    }
                }

                cursor.moveToNext();
            }
            // If nothing was in range, methodSet is still null, the iterator call for the last
            // location throws, and the empty array comes back.
            cursor.close();

            //set the lat/long average of the last location
            if ((firstRecLat != lastRecLat) || (firstRecLong != lastRecLong)) {
                double[] calcValues = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
                latitude[i] = calcValues[0];
                longitude[i] = calcValues[1];
            }

            //Set the methods and days fished for the last location
            Iterator<?> itr2 = methodSet.iterator();
            String buildMethodString = "";
            while (itr2.hasNext()) {
                buildMethodString = buildMethodString + itr2.next().toString();
            }
            catchMethod[i] = buildMethodString;
            daysFished[i] = catchDateSet.size();

            //build the catch location array to pass back
            catchLocations = new CatchLocation[i+1];
            CatchLocation cl;
            for (int current = 0; current <= i; current++) {
                cl = new CatchLocation();
                for (int k = 0; k < caughtSpecies.length; k++) {
                    if (FishCount[current][k] > 0) {
                        cl.setSpecies(cl.getSpecies() + caughtSpecies[k] + ": " + FishCount[current][k] + "\n");
                    }
                }

                cl.setLatitude(String.valueOf(latitude[current]));
                cl.setLongitude(String.valueOf(longitude[current]));
                cl.setMethods(catchMethod[current]);
                cl.setDaysFished(String.valueOf(daysFished[current]));
                catchLocations[current] = cl;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // No catch could be placed (none at all, none with a position, or none in range)
        if (catchLocations == null) {
            catchLocations = new CatchLocation[0];
        }

        return catchLocations;
    }


	/**
	 * Counts catches per calendar day and species, with years merged, and writes a Date, Species,
	 * Total table in date order; returns the same table it was given.
	 */
	public TableLayout aggregateByDate(Context theContext, TableLayout table,
			String theSpecies) {
		Time t = new Time();
		try {
			String fr = "Select Distinct (Species) FROM catches ORDER BY species";

			Cursor cursor = db.rawQuery(fr, null);

			int y = 0;
			// Room for 100 distinct species.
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

			// A chosen species is bound as an argument; None counts every catch.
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

				t.set(Long.valueOf(cursor.getString(0)));

				// add 1 to month since Time of month is zero based
				if (t.month + 1 < 10) {
					// Month and day are padded to two digits, e.g. June 5 becomes 06/05, so
					// sorting the keys as text gives calendar order; the year is not part of the
					// key, so June 5 of every year shares one set of rows.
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

				// The first catch on a day creates its count array; later catches on that day add
				// to it.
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

			// No keys means no catch matched.
			if (dateData.size() > 0) {
				Set<String> dates = dateData.keySet();
				List<String> datesList = new ArrayList<String>(dates);

				// Text sort of the padded MM/DD keys.
				Collections.sort(datesList);

				Iterator<String> dateIterator = datesList.iterator();

				String theDate = "";

				boolean isWhite = false;

				while (dateIterator.hasNext()) {

					TableRow row = null;

					String dateKey = dateIterator.next();

					int[] fishCount = dateData.get(dateKey);

					// One row per species with catches on that day; the date appears only on the
					// day's first row.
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
				// Message row built with the adapter's context and ids 1200 and 1201, the same ids
				// the footer below gets.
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

		// Exceptions are printed and the table is returned with whatever rows were added.
		return table;

	}


	/**
	 * Like getCatchLocation, but each catch must also pass DateCompare.isInRange with the given
	 * bounds and useYear; the filter runs in Java for each row.
	 */
	public CatchLocation[] getCatchLocationByDate(String fromConditions,
			String toConditions, boolean useYear, String theSpecies) {
		
		CatchLocation[] catchLocations = null;

		// 999 marks that no record was accepted; it is checked after the try to return an empty
		// array when nothing qualified.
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

				t.set(Long.valueOf(currentDateMillis));                      

				// add 1 to month since Time of month is zero based
				currentCatchDate = (t.month + 1) + "/" + t.monthDay + "/" + t.year;

				// Out-of-range catches and those without a position are skipped without closing
				// the current location.
				boolean isInRange = DateCompare.isInRange(fromConditions, toConditions,
							 currentDateMillis, useYear);				
							
				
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
							// .048 from the location's first record, as in getCatchLocation.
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
								
								
								if (firstRecLat == lastRecLat && firstRecLong == lastRecLong) {
									
									latitude[i] = firstRecLat;
									longitude[i] = firstRecLong;
								} else {

									double[] coords = LocationServices.calculateMidPoint(firstRecLat, firstRecLong,
											lastRecLat, lastRecLong);
									latitude[i] = coords[0];
									longitude[i] = coords[1];
								}

								itr = methodSet.iterator();
								buildMethodString = ""; 
								
								while(itr.hasNext()){
									Object theMethod = itr.next();
									buildMethodString = buildMethodString + theMethod.toString();
								}
								
								catchMethod[i] = buildMethodString;
								daysFished[i] = catchDateSet.size();
								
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
						
			// Flushes the last open cluster, with the same midpoint step as the others. When no
			// record passed the filters, methodSet is still null here; the catch and the sentinel
			// check below then produce an empty array.
			if (firstRecLat != lastRecLat || firstRecLong != lastRecLong) {
				double[] coords = LocationServices.calculateMidPoint(firstRecLat, firstRecLong,
						lastRecLat, lastRecLong);
				latitude[i] = coords[0];
				longitude[i] = coords[1];
			}
			itr = methodSet.iterator();
			buildMethodString = ""; 
			
			while(itr.hasNext()){
				Object theMethod = itr.next();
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
		
		// lastLat leaves 999 only when a record was accepted; otherwise an empty array replaces
		// the result.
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
		ArrayList<FishingSpot> spotLocations = new ArrayList<FishingSpot>();
				
		try 
		{
			String query = "Select Distinct (species) FROM catches ORDER BY species";
			Cursor cursor = db.rawQuery(query, null);
			// Distinct species over all catches; counts per spot use this order, and each spot
			// also receives this names array.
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
			
			// 99 marks that no record has been read; it lies outside the latitude range.
			double firstRecLat = 99.0;
			double firstRecLong = 99.0;
			double lastRecLat = 99.0;						
			double lastRecLong = 99.0;
			
			cursor.moveToFirst();
			
			while(!cursor.isAfterLast()){
				
				currentLat = cursor.getString(0);
				currentLong = cursor.getString(1);
				currentSpecies = cursor.getString(2);
				
				// Same cut as shorten, latitude over 10 characters keeps 9 and longitude over 11
				// keeps 10.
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
					// Equal latitude and longitude add to the current spot; otherwise the .13
					// distance test from the spot's first record decides, as in byFishingSpot.
					if(firstRecLat == Double.valueOf(currentLat)){
						if(firstRecLong == Double.valueOf(currentLong)){
							for(int z=0; z<caughtSpecies.length; z++){
					  		       		  	
					  	       if(currentSpecies.equalsIgnoreCase(caughtSpecies[z]))
					  	       {
					  	    	 FishCount[z]++;
					  	       }				  	     
							}
						}else{							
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
									currentSpot.setLatitude(shorten(String.valueOf(coords[0]), 9));
									currentSpot.setLongitude(shorten(String.valueOf(coords[1]), 10));
																	
								}
																
								currentSpot.setCaughtSpecies(FishCount);
								// Every spot receives the same caughtSpecies array, so its order
								// explains each spot's counts.
								currentSpot.setSpeciesNames(caughtSpecies);
								
								spotData.add(currentSpot);
								
								firstRecLat = Double.valueOf(currentLat);
								firstRecLong = Double.valueOf(currentLong);
								lastRecLat = Double.valueOf(currentLat);					
								lastRecLong = Double.valueOf(currentLong);										
								currentSpot = new FishingSpot();
								// Fresh counts for the next spot, so earlier spots keep their own
								// array.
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
								currentSpot.setLatitude(shorten(String.valueOf(coords[0]), 9));
								currentSpot.setLongitude(shorten(String.valueOf(coords[1]), 10));
																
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
			// added here, with the same midpoint step as the others.
			if(currentSpot != null){
				if(firstRecLat != lastRecLat || firstRecLong != lastRecLong){
					double[] coords = LocationServices.calculateMidPoint(firstRecLat, firstRecLong, lastRecLat, lastRecLong);
					currentSpot.setLatitude(shorten(String.valueOf(coords[0]), 9));
					currentSpot.setLongitude(shorten(String.valueOf(coords[1]), 10));
				}
				currentSpot.setCaughtSpecies(FishCount);
				currentSpot.setSpeciesNames(caughtSpecies);				
				spotData.add(currentSpot);
											
				Iterator<FishingSpot> locationIterator = spotData.iterator();
				
				while(locationIterator.hasNext()){
										
					FishingSpot currentSpot1 = (FishingSpot)locationIterator.next();
					// Groups are matched to saved spots as in byFishingSpot; a matched group takes
					// the saved spot's stored latitude and longitude text, and unmatched groups
					// are left out.
					String spot = this.getSpot(Double.valueOf(currentSpot1.getLatitude()), Double.valueOf(currentSpot1.getLongitude()));
					
					if(!spot.equalsIgnoreCase("No Match")){
						currentSpot1.setSpotName(spot);
						foundSpots.add(spot);
						
						// Looked up by name, so with several spots of that name the last row read
						// supplies the coordinates.
						FishingSpot spotInfo = this.getFishingSpotByName(spot);
						
						currentSpot1.setLatitude(spotInfo.getLatitude());
						currentSpot1.setLongitude(spotInfo.getLongitude());
						
						spotLocations.add(currentSpot1);
					}
				}					
			}
			
			// Saved spots with no matched group are added after the matched ones, without counts.
			ArrayList<FishingSpot> unMatchedSpots = this.getUnMatchedSpots(foundSpots);
			
			Iterator<FishingSpot> unMatched = unMatchedSpots.iterator();
			FishingSpot s;
			
			while(unMatched.hasNext()){
				s = (FishingSpot)unMatched.next();
				
				// Cut like shorten, latitude over 10 characters keeps 9 and longitude over 11
				// keeps 10.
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
			 // Any failure yields an empty list, not a partial one.
			 spotLocations = new ArrayList<FishingSpot>();			
		}
	    
		return spotLocations;
		
	}


	// Opens the "caughtFish" database, creates its tables and upgrades older versions
	// by filling in moon phases and adding the pressure column.
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// Passes the name and version; a null factory means the default cursor factory.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// onCreate runs only when the helper finds no database; the probe is an extra check on
			// the fixed path.
			boolean dbExist = checkDataBase();
			
			if (dbExist) {
			//do nothing. db exists.	
			} else {
				 // Creates catches, then the fish, methods, lures, baits and colors lookups, then
				 // spot; no rows are inserted here.
				 db.execSQL(DATABASE_CREATE);
				 db.execSQL(CREATE_TABLE_FISH);
				 db.execSQL(CREATE_TABLE_METHOD);
				 db.execSQL(CREATE_TABLE_LURE);
				 db.execSQL(CREATE_TABLE_BAIT);
				 db.execSQL(CREATE_TABLE_COLOR);
				 db.execSQL(CREATE_TABLE_SPOT);
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The version numbers are not read: every upgrade tries both steps. If moonphase
			// already exists, the ALTER throws and the fill loop in the same try block is skipped.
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
				while (cs.isAfterLast() == false) {
					iId = cs.getInt(0);
					
					// Catch time text is parsed as a millisecond count into a Time in the default
					// zone.
					t.set(Long.valueOf(cs.getString(1)).longValue());
					cYear = t.year;
					// MoonPhase.moon_phase receives the month as 1 to 12, since Time months run 0
					// to 11.
					cMonth = t.month+1;
					cDay = t.monthDay;
					cHour = t.hour;
					
					moonPhase = MoonPhase.moon_phase(cYear, cMonth, cDay, cHour);
					Long lID = Long.valueOf(iId);
					ContentValues args = new ContentValues();
					args.put("moonphase", moonPhase);
					// Each row is updated by its own id.
					db.update("catches", args, "_id=" + lID, null);
					
					cs.moveToNext();
				}
				
				cs.close();
			}
			catch (Exception ex)  
			{  
			}  
			
			try {
				// Adds pressure with default 0, so earlier catches read as 0 and byPressure leaves
				// them out; if the column already exists the error is ignored.
				db.execSQL("ALTER TABLE catches ADD COLUMN pressure real default 0"); //pressure column for catches record
			}
			catch (Exception ex)  
			{  
			}  
		}		
	}
}
