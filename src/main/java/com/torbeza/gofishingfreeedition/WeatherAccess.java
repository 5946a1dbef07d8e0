package com.torbeza.gofishingfreeedition;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Xml;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** This class will be used to retrieve weather conditions from an XML feed
 * in an asynchronous matter for the input URL.
 * 
 *
 */
public class WeatherAccess extends AsyncTask<String, Void, String[]> {
	/** The NOAA service, to which the "?lat=…&lon=…" query and the time range are appended. */
	public static final String DEFAULT_URL = "http://www.weather.gov/forecasts/xml/sample_products/browser_interface/ndfdXMLclient.php";

	/**
	 * Slots are 0 temperature, 1 wind direction, 2 wind speed and 3 cloud cover. Each ends as feed
	 * text, a label or "No Data".
	 */
	String[] forecast = new String[4];
	GoFishingActivity currentActivity;
	
	/** Constructor that allows access to update weather
	 * 
	 * @param activity currentActivity
	 */
	public WeatherAccess(GoFishingActivity activity) {
		this.currentActivity = activity;
	}

	/** Method that connects to the given address and parses
	 * the returned XML to retrieve weather conditions.
	 * 
	 * @param address
	 * @return forecast
	 */
	public String[] connect(String address)
	{
		URL url = null;
		try {
			url = new URL(address);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		XmlPullParser parse = null;
		parse = Xml.newPullParser(); 
		try
		{					    
			// A null encoding lets the parser detect it from the stream.
			parse.setInput(url.openStream(), null);
			String name;
		    // determine event type
		    int type = parse.getEventType();
		    boolean done = false;
		    // Parsing stops at the first closing "parameters" tag, so anything after it is
		    // ignored.
		    while (type != XmlPullParser.END_DOCUMENT && !done){
		    	switch (type){
		    		case XmlPullParser.START_TAG:
				        // initialize object based on tag
		    			name = parse.getName();
					    
		    			// A field is recognised by the text of a "name" element; its value sits in
		    			// the next element.
		    			if(name.equals("name"))
					    {
						    name = parse.nextText();
						    if(name.equals("Temperature"))
						    {
						    	// From API 14, nextTag skips whitespace to the value's start tag.
						    	// Older platforms step a fixed three events instead, which relies
						    	// on the feed's exact layout.
						    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						    	{
						    		parse.nextTag();
							    	forecast[0] = safeNextText(parse);
						    	}
						    	else
						    	{
						    		parse.next();
						    		parse.next();
							    	parse.next();
							    	forecast[0] = parse.nextText();
						    	}
							    
							    // This break leaves the switch, so the loop then advances one
							    // event.
							    break;
						    }
						    if(name.equals("Wind Direction"))
						    {
						    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						    	{
						    		parse.nextTag();
						    		forecast[1] = safeNextText(parse);
						    	}
						    	else
						    	{
						    		parse.next();
						    		parse.next();
							    	parse.next();
							    	forecast[1] = parse.nextText();
						    	}
							    
							    break;
						    }
						    if(name.equals("Wind Speed"))
						    {
						    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						    	{
						    		parse.nextTag();
						    		forecast[2] = safeNextText(parse);
						    	}
						    	else
						    	{
						    		parse.next();
						    		parse.next();
							    	parse.next();
							    	forecast[2] = parse.nextText();
						    	}
							    
							    break;
						    }
						    if(name.equals("Cloud Cover Amount"))
						    {
						    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						    	{
						    		parse.nextTag();
						    		forecast[3] = safeNextText(parse);
						    	}
						    	else
						    	{
						    		parse.next();
						    		parse.next();
							    	parse.next();
							    	forecast[3] = parse.nextText();
						    	}
							    
							    break;
						    }
					    }		    			
		    		break;
		    		case XmlPullParser.END_TAG:
					    name = parse.getName();
					    if (name.equalsIgnoreCase("parameters")){
					    	done = true;
					    }
				    break;
		    	}		
	        // move to next element
	        type = parse.next();
	    }
		//Convert numerical value to description
		// A missing or non-numeric value throws, and the catch below replaces all four slots.
		forecast[3] = cloudCover(Integer.valueOf(forecast[3]));
		//Convert wind direction to cardinal directions
		forecast[1] = windDirection(Integer.valueOf(forecast[1]));
		   	//Convert wind speeds to Beaufort Scale
		forecast[2] = windSpeed(Integer.valueOf(forecast[2]));
			
		}
		catch (IOException e)
		{
			// Any failure overwrites every slot, so a partial forecast is never returned.
			forecast[0] = "No Data";
			forecast[1] = "No Data";
			forecast[2] = "No Data";
			forecast[3] = "No Data";
		}
		catch (Exception e)
		{
			forecast[0] = "No Data";
			forecast[1] = "No Data";
			forecast[2] = "No Data";
			forecast[3] = "No Data";
		}
		return forecast;
	}
	
	/**
	 * Cloud cover label for a percentage.
	 */
	static String cloudCover(int cloudPercentage) {
		// The percentage maps to a label, e.g. 30 gives "Partly Cloudy".
		if (cloudPercentage<=10)
		{
			return "Sunny";
		}
		else if (cloudPercentage<=25)
		{
			return "Mostly Sunny";
		}
		else if (cloudPercentage<=50)
		{
			return "Partly Cloudy";
		}
		else if (cloudPercentage<=75)
		{
			return "Partly Sunny";
		}
		else if (cloudPercentage<=90)
		{
			return "Mostly Cloudy";
		}
		else
		{
			return "Overcast";
		}	
	}

	/**
	 * Cardinal direction for a wind direction in degrees.
	 */
	static String windDirection(int direction) {
		// Degrees fall into sectors of about 22.5, e.g. 200 gives "SSW". Values of 349 or more,
		// and negatives, fall through to "N".
		if(direction>=0 && direction < 11.25)
		{
			return "N";
		}
		else if(direction>=11.25 && direction < 33.75)
		{
			return "NNE";
		}
		else if(direction>=33.75 && direction < 56.25)
		{
			return "NE";
		}
		else if(direction>=56.25 && direction < 78.75)
		{
			return "ENE";
		}
		else if(direction>=78.75 && direction < 101)
		{
			return "E";
		}
		else if(direction>=101 && direction < 123.5)
		{
			return "ESE";
		}
		else if(direction>=123.5 && direction < 146)
		{
			return "SE";
		}
		else if(direction>=146 && direction < 168.5)
		{
			return "SSE";
		}
		else if(direction>=168.75 && direction < 191.25)
		{
			return "S";
		}
		else if(direction>=191.25 && direction < 213.75)
		{
			return "SSW";
		}
		else if(direction>=213.75 && direction < 236.25)
		{
			return "SW";
		}
		else if(direction>=236.25 && direction < 258.75)
		{
			return "WSW";
		}
		else if(direction>=258.75 && direction < 281.25)
		{
			return "W";
		}
		else if(direction>=281.25 && direction < 303.75)
		{
			return "WNW";
		}
		else if(direction>=303.75 && direction < 326.25)
		{
			return "NW";
		}
		else if(direction>=326.25 && direction < 348.75)
		{
			return "NNW";
		}
		else 
		{
			return "N";
		}
	}

	/**
	 * Beaufort label for a wind speed in mph.
	 */
	static String windSpeed(int speed) {
		// Bands are in mph, e.g. 15 gives "Moderate Breeze (13-18mph)".
		if(speed < 4)
		{
		    //0 -3 mph (0 -2 knots) – Calm
			return "Calm (0-3mph)";
		}
		else if(speed <= 7)
		{
		    //4-7 mph (3-6 knots) – Light breeze
			return "Light Breeze (4-7mph)";
		}
		else if(speed <= 12)
		{
		    //8-12 mph (7-10 knots) – Gentle breeze
			return "Gentle Breeze (8-12mph)";
		}
		else if(speed <= 18)
		{
		    //13-18 mph (11-16 knots) – Moderate breeze
			return "Moderate Breeze (13-18mph)";
		}
		else if(speed <= 24)
		{
		    //19-24 mph (17-21 knots) – Fresh breeze
			return "Fresh Breeze (19-24mph)";
		}
		else if(speed <= 31)
		{
		    //25-31 mph (22-27 knots) – Strong breeze
			return "Strong Breeze (25-31mph)";
		}
		else
		{
		    //>32 (>28 knots) - Gale	
			return "Gale (>32mph)";
		}
	}

	/** Runs the connect within an asynchronous task.
	 * 
	 */
	@Override
	protected String[] doInBackground(String... address) {
		// connect fills and returns this same array.
		forecast[0] = "No Data";
		forecast[1] = "No Data";
		forecast[2] = "No Data";
		forecast[3] = "No Data";
		forecast = connect(address[0]);
		return forecast;
	}

	/** Method that updates the conditions after the weather data
	 * has been received.
	 */
	@Override
	protected void onPostExecute(String[] result) {
		// Runs on the UI thread and always receives four strings.
		currentActivity.updateConditions(result);
	}
	
	/**
	 * Leaves the parser on the value's END_TAG, so the loop's next() moves past the value element.
	 */
	private String safeNextText(XmlPullParser parser) throws XmlPullParserException, IOException{
		String result = parser.nextText();

		if (parser.getEventType() != XmlPullParser.END_TAG) {
			parser.nextTag();
		}

		return result;
	}

}
