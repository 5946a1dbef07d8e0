/*
 * Holds the catch total for one species at one coordinate as strings and builds a three-line label
 * from them. The array form carries species, total, latitude and longitude in that order, so
 * methods and daysFished are lost when a location goes through changeToStringArray and the
 * String[] constructor.
 */
package com.torbeza.gofishingfreeedition;

/**
 * Catches of one species at one coordinate.
 */
public class CatchLocation {
	
	private String species;
	private String totalCaught;
	private String latitude;
	private String longitude;
	private String methods;
	private String daysFished;
	
	public CatchLocation() {
		
		species = "";
		totalCaught = "0";
		latitude = "0";
		longitude = "0";
		methods = "";
		daysFished = "";
	}
	public String getLocationString(){
		String locationString = "Species: " + species + " \nTotal Caught:" + totalCaught + "\nCoords: " + latitude  + "," + longitude;
		return locationString;
	}

	public String[] changeToStringArray(){
		String[] locationArray = new String[4];
		locationArray[0] = species;
		locationArray[1] = totalCaught;
		locationArray[2] = latitude;
		locationArray[3] = longitude;
		
		return locationArray;
		
		
	}

	/**
	 * Expects at least four entries in changeToStringArray order; methods and daysFished stay null
	 * because the no-arg defaults are not applied.
	 */
	public CatchLocation(String[] s){
		this.species = s[0];
		this.totalCaught = s[1];
		this.latitude = s[2];
		this.longitude = s[3];
		
	}
	
	public String getSpecies() {
		return species;
	}
	
	public void setSpecies(String s) {
		species = s;
	}
	
	public String getTotalCaught() {
		return totalCaught;
	}
	
	public void setTotalCaught(String s) {
		totalCaught = s;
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
	
	public String getMethods() {
		return methods;
	}

	public void setMethods(String s) {
		methods = s;
	}
	
	public String getDaysFished() {
		return daysFished;
	}

	public void setDaysFished(String s) {
		daysFished = s;
	}
}
