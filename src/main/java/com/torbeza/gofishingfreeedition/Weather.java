package com.torbeza.gofishingfreeedition;

/**
 * Current conditions read from the JSON weather service. A new Weather reads as a failed fetch:
 * its temperature is below -85, the mark the main screen checks for.
 */
public class Weather {

	public Temperature temperature = new Temperature();
	public Wind wind = new Wind();
	public Clouds clouds = new Clouds();
	public CurrentCondition currentCondition = new CurrentCondition();

	/** Degrees Fahrenheit. */
	public static class Temperature {
		private int temp = -999;

		public int getTemp() {
			return temp;
		}

		public void setTemp(int temp) {
			this.temp = temp;
		}
	}

	/** Labels as WeatherAccess makes them, e.g. "SSW" and "Calm (0-3mph)". */
	public static class Wind {
		private String windDirection = "No Data";
		private String windSpeed = "No Data";

		public String getWindDirection() {
			return windDirection;
		}

		public void setWindDirection(String windDirection) {
			this.windDirection = windDirection;
		}

		public String getWindSpeed() {
			return windSpeed;
		}

		public void setWindSpeed(String windSpeed) {
			this.windSpeed = windSpeed;
		}
	}

	/** A label as WeatherAccess makes it, e.g. "Partly Cloudy". */
	public static class Clouds {
		private String cloudCover = "No Data";

		public String getCloudCover() {
			return cloudCover;
		}

		public void setCloudCover(String cloudCover) {
			this.cloudCover = cloudCover;
		}
	}

	/** Inches of mercury with two decimals, e.g. "29.92". */
	public static class CurrentCondition {
		private String barometricPressure = "0.00";

		public String getBarometricPressure() {
			return barometricPressure;
		}

		public void setBarometricPressure(String barometricPressure) {
			this.barometricPressure = barometricPressure;
		}
	}
}
