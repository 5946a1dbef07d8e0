package com.torbeza.gofishingfreeedition;

public class LocationServices {

	/**
	 * Great-circle distance in kilometres by the spherical law of cosines, with inputs in degrees.
	 * R is the mean Earth radius. Example: (0,0) to (0,1) gives 6371 * pi/180, about 111.19 km.
	 */
	public static double calculateDistance(double lat1, double long1, double lat2, double long2) {
		double distance;
		double R = 6371;

		double rLat1 = (Math.PI * lat1)/ 180;
		double rLat2 = (Math.PI * lat2)/ 180;
		double rLong1 = (Math.PI * long1)/180;
		double rLong2 = (Math.PI * long2)/180;

		// Rounding can put the cosine a hair outside [-1, 1] (above 1 for the same point twice),
		// where acos gives NaN, so it is kept within that range.
		distance = R * Math.acos(Math.max(-1, Math.min(1,
				Math.sin(rLat1) * Math.sin(rLat2) +  
				Math.cos(rLat1)
				* Math.cos(rLat2)
				* Math.cos(rLong2 -  rLong1))));

		return distance; 
	}

	/**
	 * Returns the initial bearing from point 1 to point 2, in degrees from 0 up to 360.
	 */
	public static double calculateBearing(double lat1, double long1, double lat2, double long2) {
		/*
		 * dLng = lng2 - lng1 
		 * z = sin(dLng).cos(lat2) 
		 * x = cos(lat1).sin(lat2) - sin(lat1).cos(lat2).cos(dLng) 
		 * y = atan2(z, x)
		 * 
		 * (in degrees) 0 = north
		 * 90 = east 
		 * 180 = south 
		 * 270 = west
		 */

		double bearing;
		double y;
		double x;

		double rLat1 = (Math.PI * lat1)/ 180;
		double rLat2 = (Math.PI * lat2)/ 180;
		double rLong1 = (Math.PI * long1)/180;
		double rLong2 = (Math.PI * long2)/180;

		y = Math.sin(rLong2 - rLong1) * Math.cos(rLat2);
		x = Math.cos(rLat1) * Math.sin(rLat2) - Math.sin(rLat1) * Math.cos(rLat2) * Math.cos(rLong2 - rLong1);

		bearing = Math.atan2(y, x) * (180/Math.PI);

		// atan2 gives -180 to 180. For example, -90 becomes 270, which is west.
		if (bearing < 0) {
			bearing += 360;
		}
		return bearing;
	}

	/**
	 * Finds the midpoint by travelling half the great-circle distance from point 1 along the
	 * initial bearing. Returns {latitude, longitude} in degrees.
	 */
	public static double[] calculateMidPoint(double lat1, double long1, double lat2, double long2) {
		double R = 6371;
		double lat3;
		double long3;

		double rLat1 = (Math.PI * lat1)/ 180;
		double rLat2 = (Math.PI * lat2)/ 180;
		double rLong1 = (Math.PI * long1)/180;

		double brng = LocationServices.calculateBearing(lat1, long1, lat2, long2);
		// The bearing comes back in degrees; the trigonometry needs radians.
		double rBrng = (Math.PI * brng)/180;
		double d = LocationServices.calculateDistance(lat1, long1, lat2, long2)/2;


		lat3 = Math.asin(Math.sin(rLat1) * Math.cos(d / R) 
				+ Math.cos(rLat1) * Math.sin(d / R) * Math.cos(rBrng));

		long3 = rLong1 + Math.atan2(Math.sin(rBrng) * Math.sin(d/R)*Math.cos(rLat1),Math.cos(d/R)-Math.sin(rLat1)*Math.sin(lat3));

		double[] coords = new double[2];
		coords[0] = (lat3 * 180)/Math.PI;
		coords[1] = (long3 * 180)/Math.PI;

		return coords;

	}
}
