package com.torbeza.gofishingfreeedition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DBAdapter {
    private SQLiteDatabase db;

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

            //add the species filter, bound as a query argument
            String[] queryArgs = null;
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

            String query = "SELECT  latitude, longitude, species, method, lure, color, bait, catchdatetime FROM catches" + conditions + " ORDER BY latitude*longitude";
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

                cursor.moveToNext();
            }
            cursor.close();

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

        if (arraySize == 0) {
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
        double positionLatitude = Double.valueOf(lat);
        double positionLongitude = Double.valueOf(lng);

        try {
            //get list of species caught and put into array for later use
            String fishquery = "Select Distinct (Species) FROM catches ORDER BY species";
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
            cursor.close();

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

        if (arraySize == 0) {
            catchLocations = new CatchLocation[0];
        }

        return catchLocations;
    }

}
