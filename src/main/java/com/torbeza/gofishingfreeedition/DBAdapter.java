package com.torbeza.gofishingfreeedition;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class DBAdapter {

	// --- general key words
	public static final String KEY_ROWID = "_id";
	
	// ---variables for table: "catches"
	public static final String KEY_SPECIES 		= "species";
	/**
	 * This column holds the free-text notes of a catch, written by insertCatch and exported as
	 * notes.
	 */
	public static final String KEY_WEIGHT 		= "weight";
	public static final String KEY_LENGTH 		= "length";
    public static final String KEY_CATCHDATETIME= "catchdatetime";
    public static final String KEY_WATERDEPTH  	= "waterdepth";
    public static final String KEY_LATITUDE    	= "latitude";
    public static final String KEY_LONGITUDE   	= "longitude";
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
    public static final String KEY_PRESSURE		= "pressure";
    
    // ---variables for table: "spot"
    public static final String KEY_SPOTNAME 		= "spotName";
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
    
	private static String DB_PATH = "data/data/androidbook.droid1/databases";
 
	private static final String DATABASE_NAME       = "caughtFish";
	private static final String DATABASE_TABLE      = "catches";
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
	
	private final Context context; 
    
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) 
	{
		this.context = ctx;		
		DBHelper = new DatabaseHelper(context);
	}
	
	//check to see if database file exists
	private static boolean checkDataBase() 
    {
         SQLiteDatabase checkDB = null;
         try {
             String myPath = DB_PATH + DATABASE_NAME;
             // Opening read-only only probes for the file; an SQLiteException means no database is
             // there.
             checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
         } catch (SQLiteException e) {
             // just means the database doesn't exist
         }
         if (checkDB != null) {
                 // The probe handle is closed at once; only the success of the open is kept.
                 checkDB.close();
         }
         return checkDB != null ? true : false;
    }
    
    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        // Must run before any query method, since db stays null until then.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
    
    //Is data already in tables
    public boolean checkLoaded(){
    	// Used to tell whether the lookup tables were already filled; only the fish table is
    	// checked.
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
    	String SELECT_QUERY = "SELECT _id FROM catches";
    	Cursor cur = db.rawQuery(SELECT_QUERY, null);
    	// Free edition cap of 25 catches. Example: 20 rows leaves 5. Rows added by import are not
    	// checked against the cap, so the result can go below zero.
    	int checkInt = 25 - cur.getCount();
    	cur.close();
    	return checkInt;
    }
	
    //---insert a catch into the database---
    public long insertCatch(Catch newCatch) 
    {
    	// Result: row id on insert, 0 for a duplicate, -1 when the insert fails or any exception
    	// is thrown.
    	long retCount = -1;
    	try{
        	// Duplicate rule: a catch counts as existing when catchdatetime, species, latitude and
        	// longitude all match; the other fields are not compared.
        	String SELECT_QUERY = "SELECT * FROM catches WHERE catchdatetime=?" + 
        			" AND species=?" + 
        			" AND latitude=?" + 
        			" AND longitude=?";
        	Cursor cur = db.rawQuery(SELECT_QUERY, new String[] {
        			String.valueOf(newCatch.getCatchdate()),
        			String.valueOf(newCatch.getSpecies()),
        			String.valueOf(newCatch.getLatitude()),
        			String.valueOf(newCatch.getLongitude())});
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
	        	// Notes are stored in the weight column; createDataCSV reads them back under the
	        	// alias notes.
	        	initialValues.put(KEY_WEIGHT, newCatch.getNotes());
	        	initialValues.put(KEY_MOONPHASE, newCatch.getMoonPhase());
	        	initialValues.put(KEY_PRESSURE, newCatch.getPressure());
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
        // True only when a row with this id was removed.
        return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    //---retrieves all the catches---
    public Cursor getAllTitles() 
    {
        // The caller owns the returned cursor and must close it. Only the first eleven catch
        // columns are selected.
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
     * Builds the whole export as one string in memory, one section per table.
     */
    public String createDataCSV() {
    	String output = "";
    	try{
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
    			// A section header is written only when its table has rows, so empty tables leave
    			// no trace in the file.
    			output += "CATCHES,\r\n";
    		}
    		cur.moveToFirst();
    		while (cur.isAfterLast() == false){
    			// Every field, the last included, gets a trailing comma, which addToCatches relies
    			// on when splitting.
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
    			// Column 10 is temperature, stored as integer; column 16 is pressure, stored as
    			// real.
    			output += cur.getInt(10) + ",";
    			output += cur.getString(11) + ",";
    			output += cur.getString(12) + ",";
    			output += cur.getString(13) + ",";
    			output += cur.getString(14) + ",";
    			output += cur.getString(15) + ",";
    			output += cur.getFloat(16) + ",";
    			// Rows end with CRLF; a reader must strip it before handing the line to
    			// addToCatches.
    			output += "\r\n";
    			cur.moveToNext();
    		}
    		cur.close();
    		
    		// Section order in the output: catches, spots, colors, fish, methods, lures, baits.
    		// addToCatches accepts them in any order.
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
    		// On any error the text built so far is returned, so the export can be cut short
    		// without the caller knowing.
    		e.printStackTrace();
    	}
    	return output;
    }
    
    //Parses one CSV line: a section header switches the current table, any other line is inserted into it
    public String addToCatches(String input, String currentTable) {
    	String retTable = currentTable;
    	String temp = input;
    	// Sized for the 17 catch columns; a line with more than 17 fields overruns the array.
    	// Field values must not contain commas, or they split into extra fields.
    	String[] inputData = new String[17];
    	String tempS;
    	int tempI;
    	int i = 0;
    	while(temp.length() > 0) {
    		tempI = temp.length();
    		// Splits on commas; every field, the last included, must end with a comma, as
    		// createDataCSV writes them. Text after the last comma, including a leftover line
    		// break, has no comma to split on and makes substring throw. Example: "Bass,Jig,"
    		// gives inputData[0]="Bass", inputData[1]="Jig", then temp is empty and the loop
    		// stops.
    		tempS = temp.substring(0, temp.indexOf(","));
    		inputData[i] = tempS;
    		tempS = temp.substring(temp.indexOf(",") + 1, tempI);
    		temp = tempS;
    		i++;
    	}
    	if (inputData[0].equalsIgnoreCase("CATCHES") || inputData[0].equalsIgnoreCase("SPOTS") || inputData[0].equalsIgnoreCase("FISH") || inputData[0].equalsIgnoreCase("LURES") || inputData[0].equalsIgnoreCase("BAITS") || inputData[0].equalsIgnoreCase("METHODS") || inputData[0].equalsIgnoreCase("COLORS")) {
    		retTable = inputData[0];
    	} else {
	    	if(currentTable.equalsIgnoreCase("CATCHES")){
	    		Catch c = new Catch();
	    		// Field order must match the column order of the CATCHES query in createDataCSV,
	    		// or values land in the wrong fields on re-import.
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
	    		// Index 10 is temperature; it must parse as an integer or Integer.valueOf throws.
	    		c.setTemperature(Integer.valueOf(inputData[10]));
	    		c.setWeatherConditions(inputData[11]);
	    		c.setCatchdate(inputData[12]);
	    		c.setFisherman(inputData[13]);
	    		c.setNotes(inputData[14]);
	    		c.setMoonPhase(inputData[15]);
	    		c.setPressure(inputData[16]);
	    		// Re-importing the same file adds nothing, since insertCatch skips rows with an
	    		// equal date, species, latitude and longitude.
	    		insertCatch(c);
	    	} else if(currentTable.equalsIgnoreCase("SPOTS")){
	    		FishingSpot f = new FishingSpot();
	    		f.setSpotName(inputData[0]);
	    		f.setDescription(inputData[1]);
	    		f.setLatitude(inputData[2]);
	    		f.setLongitude(inputData[3]);
	    		insertFishingSpot(f);
	    	} else if(currentTable.equalsIgnoreCase("COLORS")){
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
}
