/*
 * Holds one recorded catch, mostly as strings with an int id and temperature, and converts it to
 * and from a 17-element String array whose order is set by changeToStringArray and the String[]
 * constructor. The catch date is a millisecond count kept as text, which the date methods parse
 * into an android Time. getCatchString and getNotesString pad fields into fixed-width columns for
 * one-line listings. Fisherman is reached only through its accessors and never through the array
 * form.
 */
package com.torbeza.gofishingfreeedition;

import android.text.format.Time;

public class Catch {

	private int cID;
	private String species;
	private String method;
	private String bait;
	private String lure;
	/**
	 * Text of a long millisecond count, which each date method parses with Long.valueOf.
	 */
	private String catchdate;
	private String latitude;
	private String longitude;
	private String color;
	private String cloudCover;
	private String windDirection;
	private String windSpeed;
	private String weatherConditions;
	private int temperature;
	private String fisherman;
	private String notes;
	private String moonPhase;
	private String pressure;
	
	/**
	 * catchdate defaults to "No Data", which Long.valueOf cannot parse, so the date and listing
	 * methods throw NumberFormatException until setCatchdate stores a numeric string.
	 */
	public Catch() {
		
		cID = 0;
		species = "No Data";
		method = "No Data";
		bait = "No Data";
		lure = "No Data";
		catchdate = "No Data";
		latitude = "0";
		longitude = "0";
		color = "No Data";
		cloudCover = "No Data";
		windDirection = "No Data";
		windSpeed = "No Data";
		weatherConditions = "No Data";
		temperature = -99;
		fisherman = "";
		notes = "";
		moonPhase = "";
		pressure = "0.00";
	}
	public Time getCatchTime() {
		Time catchDateTime = new Time();
		catchDateTime.set(Long.valueOf(catchdate));
		return catchDateTime;
	}
	public String getCatchDateString(){
		Time catchDateTime = new Time();
		catchDateTime.set(Long.valueOf(catchdate));
		String sMonth = "";
		String sDay = "";
		// Time.month is zero-based, so one is added, and values under 10 get a leading zero; e.g.
		// month 2 and monthDay 7 give "03/07/" followed by the year.
		if ((catchDateTime.month + 1) <10) 
			sMonth = "0" + String.valueOf(catchDateTime.month + 1);
		else
			sMonth = String.valueOf(catchDateTime.month + 1);
		if (catchDateTime.monthDay < 10) 
			sDay = "0" + String.valueOf(catchDateTime.monthDay);
		else
			sDay = String.valueOf(catchDateTime.monthDay);
		String dateString = sMonth + "/" + sDay + "/" + catchDateTime.year;
		return dateString;
	}
	public String getCatchString(){
		// Species, method, lure, bait, cloud cover, wind direction, wind speed and conditions are
		// padded to 16 columns, while color, temperature and the coordinates go in as they are.
		String catchString = getCatchDateString() + " " + formatOutputString(species) + formatOutputString(method) + formatOutputString(lure) + "  " + formatOutputString(bait) 
							+ "  " + color + "  " + formatOutputString(cloudCover) + formatOutputString(windDirection) + formatOutputString(windSpeed)
							+ "  " + formatOutputString(weatherConditions) + "  " + temperature + "  " + latitude + "  " + longitude;
		return catchString;
	}
	public String getNotesString() {
		String catchString = getCatchDateString() + " " + formatOutputString(species) + "\n" + notes;
		return catchString;
	}
	/**
	 * Adds one space for each k from the length up to 15, so a shorter string grows to exactly 16
	 * characters ("Bass" gets 12 spaces) and one of 16 or more comes back unchanged.
	 */
	private String formatOutputString(String s){
		String formattedString = s;
		for (int k=s.length(); k<=15; k++)
			formattedString = formattedString + " ";
		return formattedString;
	}
	public String[] changeToStringArray(){
		String[] catchArray = {String.valueOf(cID), species, method,
				               lure, bait, catchdate, windDirection, 
				               windSpeed, cloudCover, String.valueOf(temperature), latitude, 
				               longitude, color, weatherConditions, notes, moonPhase, pressure};
		return catchArray;
		
		
	}
	/**
	 * Needs at least 17 entries in changeToStringArray order, and entries 0 and 9 must parse as
	 * ints. Fisherman stays null because the no-arg defaults are not applied here.
	 */
	public Catch(String[] s){
		this.cID = Integer.valueOf(s[0]);
		this.species = s[1];
		this.method = s[2];
		this.lure = s[3];
		this.bait = s[4];
		this.catchdate = s[5];
		this.windDirection = s[6];
		this.windSpeed = s[7];
		this.cloudCover = s[8];
		this.temperature = Integer.valueOf(s[9]);
		this.latitude = s[10];
		this.longitude = s[11];
		this.color = s[12];
		this.weatherConditions = s[13];
		this.notes  = s[14];
		this.moonPhase = s[15];
		this.pressure = s[16];
	}
	public int getID() {
		return cID;
	}

	public void setID(int i) {
		cID = i;
	}

	public String getSpecies() {
		return species;
	}

	public void setSpecies(String s) {
		species = s;
	}
	public void setMethod(String s) {
		method = s;
	}
	public String getMethod() {
		return method;
	}
	public void setLure(String s) {
		lure = s;
	}
	public String getLure() {
		return lure;
	}
	public void setBait(String s) {
		bait = s;
	}
	public String getBait() {
		return bait;
	}
	public String getCatchdate() {
		return catchdate;
	}

	public void setCatchdate(String s) {
		catchdate = s;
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

	public String getColor() {
		return color;
	}

	public void setColor(String s) {
		color = s;
	}

	public String getCloudCover() {
		return cloudCover;
	}

	public void setCloudCover(String s) {
		cloudCover = s;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String s) {
		windDirection = s;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String s) {
		windSpeed = s;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int i) {
		temperature = i;
	}

	public String getWeatherConditions() {
		return weatherConditions;
	}

	public void setWeatherConditions(String s) {
		weatherConditions = s;
	}

	public String getFisherman() {
		return fisherman;
	}

	public void setFisherman(String s) {
		fisherman = s;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String s) {
		notes = s;
	}

	public String getMoonPhase() {
		return moonPhase;
	}

	public void setMoonPhase(String s) {
		moonPhase = s;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String s) {
		pressure = s;
	}
}
