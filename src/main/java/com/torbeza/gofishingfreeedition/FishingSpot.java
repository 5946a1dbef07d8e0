/*
 * Holds a named fishing spot with coordinates, plus an int array and a name array that only their
 * accessors touch. The array form keeps id, name, description, latitude and longitude, and
 * getLocationString puts the name and description on one line with shortened coordinates below.
 */
package com.torbeza.gofishingfreeedition;

public class FishingSpot {
	
	private int lID;
	private String spotName;
	private String description;
	private String latitude;
	private String longitude;
	private int[] caughtSpecies;
	private String[] speciesNames;
	
	public FishingSpot() {
		
		description = "No Data";
		caughtSpecies = new int[0];
		speciesNames = new String[0];
	}
	public String[] changeToStringArray(){
		String[] locationArray = {String.valueOf(lID), spotName, description, latitude, longitude};
		
		return locationArray;
		
		
	}
	public FishingSpot(String[] s){
		this.lID = Integer.valueOf(s[0]);
		this.spotName = s[1];
		this.description = s[2];
		this.latitude = s[3];
		this.longitude = s[4];
		
	}
	public String getLocationString(){
		String s = spotName + "   " + description + "\n" + getLatString() + "   " + getLongString() ;
		return s;
	}
	/**
	 * A latitude over 10 characters is cut to its first 9, and a longitude over 11 to its first
	 * 10; e.g. a 13-character latitude shows as 9 characters. A null coordinate, as left by the
	 * no-arg constructor, throws NullPointerException.
	 */
	private String getLatString(){
		return latitude.length() > 10  ?  latitude.substring(0,9) : latitude;
	}
	private String getLongString(){
		return longitude.length() > 11  ?  longitude.substring(0,10) : longitude;
		
	}
	public int getID() {
		return lID;
	}

	public void setID(int i) {
		lID = i;
	}
	public String getSpotName() {
		return spotName;
	}
	public void setSpotName(String s) {
		spotName = s;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String s) {
		description = s;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String s) {
		latitude = s;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String s) {
		longitude = s;
	}
	public int[] getCaughtSpecies() {
		return caughtSpecies;
	}
	public void setCaughtSpecies(int[] caught) {
		this.caughtSpecies = caught;
	}
	public String[] getSpeciesNames() {
		return speciesNames;
	}
	public void setSpeciesNames(String[] names) {
		this.speciesNames = names;
	}
}
