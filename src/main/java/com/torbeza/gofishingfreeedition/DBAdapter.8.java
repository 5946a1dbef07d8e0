package com.torbeza.gofishingfreeedition;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Iterator;

public class DBAdapter {
    private SQLiteDatabase db;

    /**
     * Writes into the weight column, which getSelectedFish reads back under the notes alias.
     * Returns true only when a row with the given id was changed, and false on any exception.
     */
    public boolean insertNotes(int cid, String newNotes) {
        try {
            long rowId = (long) cid;
            ContentValues editSpot = new ContentValues();
            editSpot.put("weight", newNotes);

            return db.update("catches", editSpot, "_id=" + rowId, null) > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a Catch holding only its defaults when no row has the id or the query fails. If
     * several rows matched, the last one's values would remain.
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
                // Pressure is read as a float and turned into text, so a stored 29.9 comes back as
                // "29.9".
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
     * Returns each distinct species from catches in sorted order. The array is empty when there
     * are none, and null if the query throws before the array is made.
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
     * The list always starts with the "-select species-" prompt and a "No Fish" entry, so database
     * names begin at index 2. On failure only what was already added is returned.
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
     * Returns 1 after the insert call for a new name, 0 when fish already holds that name, and -1
     * if anything throws. addLure, addMethod, addBait and addColor use the same codes.
     */
    public long addSpecies(String species) {
        try {
            long rowID;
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
     * Returns true unless an exception is thrown, including when no row had that name. The other
     * delete methods for lookup lists behave the same way.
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
     * One prompt sits at index 0, so lure names start at index 1. getMethods and getColors follow
     * the same layout.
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

    public boolean deleteLure(String lure) {
        try {
            db.delete("lures", "lureType=?", new String[]{String.valueOf(lure)});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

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
     * The "-select bait-" prompt and a "None" entry come first, so bait names start at index 2.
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
     * A spot counts as a duplicate only when name, latitude and longitude all match as text. A
     * duplicate is not inserted but still returns true. The result is false only when insert
     * returns -1 or something throws.
     */
    public boolean insertFishingSpot(FishingSpot spot) {
        boolean isGood = true;

        try {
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
     * No try/catch here, so SQLite exceptions reach the caller. Returns true only when a row was
     * deleted.
     */
    public boolean deleteFishingSpot(long rowID) {
        return db.delete("spot", "_id=" + rowID, null ) > 0;
    }

    /**
     * Overwrites name, description and both coordinates of the row with the spot's id. Returns
     * true only if that row exists. Exceptions reach the caller.
     */
    public boolean updateFishingSpot(FishingSpot spot) {
        long rowID = (long) spot.getID();
        ContentValues editSpot = new ContentValues();
        editSpot.put("spotName", spot.getSpotName() );
        editSpot.put("description", spot.getDescription());
        editSpot.put("latitude", spot.getLatitude());
        editSpot.put("longitude", spot.getLongitude());

        return db.update("spot", editSpot, "_id=" + rowID, null) > 0;
    }

    /**
     * Returns an empty FishingSpot when no row has the id or the query fails.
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
     * Names need not be unique, since insertFishingSpot only rejects the same name at the same
     * coordinates. When several rows share the name, the last one read wins.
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
     * Never returns null: an empty array comes back when there are no spots or the query fails.
     * Spots are ordered by latitude*longitude.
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
                // A fresh object for each row keeps the array entries from sharing one instance.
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
     * Returns spots whose name matches none of stands (ignoring case), with only name, latitude
     * and longitude set. An empty stands list returns every spot.
     */
    private ArrayList<FishingSpot> getUnMatchedSpots(ArrayList<String> stands) {
        ArrayList<FishingSpot> unUsedStands = new ArrayList<FishingSpot>();
        try {
            boolean foundStand;
            String lisingOfSpots = "SELECT  latitude, longitude, spotname FROM spot ORDER BY latitude*longitude";
            Cursor gotUnmatchedStands = db.rawQuery(lisingOfSpots, null);
            gotUnmatchedStands.moveToFirst();

            while (gotUnmatchedStands.isAfterLast() == false) {
                String standLat = gotUnmatchedStands.getString(0);
                String standLong = gotUnmatchedStands.getString(1);
                String stand = gotUnmatchedStands.getString(2);
                foundStand = false;

                if (stands.size() > 0) {
                    Iterator<String> standIterator = stands.iterator();
                    while (standIterator.hasNext()) {
                        String myStand = standIterator.next();
                        if (stand.equalsIgnoreCase(myStand)) {
                            foundStand = true;
                        }
                    }
                }
                if (!foundStand) {
                    FishingSpot unMatchedSpot = new FishingSpot();
                    unMatchedSpot.setSpotName(stand);
                    unMatchedSpot.setLatitude(standLat);
                    unMatchedSpot.setLongitude(standLong);
                    unUsedStands.add(unMatchedSpot);
                }
                gotUnmatchedStands.moveToNext();
            }
            gotUnmatchedStands.close();
            return unUsedStands;
        } catch (Exception ex) {
            ex.printStackTrace();
            return unUsedStands;
        }
    }

    /**
     * Returns the name of a spot that is at exactly the given coordinates or within .13 of them by
     * LocationServices.calculateDistance. Returns "No Match" when none is close or the query
     * fails.
     */
    private String getSpot(double latitude, double longitude) {
        String stand = "No Match";

        try {
            String lisingOfSpots = "SELECT  latitude, longitude, spotname FROM spot ORDER BY latitude+longitude";
            Cursor gotSpots = db.rawQuery(lisingOfSpots, null);
            gotSpots.moveToFirst();
            double spotLat;
            double spotLong;
            String thisSpot;

            // Scanning stops as soon as stand holds anything other than "No Match" (compared
            // ignoring case). The first close spot in latitude+longitude order wins, even if a
            // closer one comes later.
            while (!gotSpots.isAfterLast() && stand.equalsIgnoreCase("No Match")) {

                // Stored latitude text longer than 10 characters is cut to its first 9 before
                // parsing, e.g. "41.12345678" becomes "41.123456". Text of 10 characters or fewer
                // is parsed whole.
                if (gotSpots.getString(0).length()>10){
                    spotLat = Double.valueOf(gotSpots.getString(0).substring(0,9));
                }else{
                    spotLat = Double.valueOf(gotSpots.getString(0));
                }
                // Longitude is cut to its first 10 characters once it is longer than 11.
                // "-81.12345678" becomes "-81.123456", keeping the same six decimals as the
                // latitude example despite the leading minus sign.
                if (gotSpots.getString(1).length()>11){
                    spotLong = Double.valueOf(gotSpots.getString(1).substring(0, 10));
                }else{
                    spotLong = Double.valueOf(gotSpots.getString(1));
                }

                thisSpot = gotSpots.getString(2);

                // Exact equality is tried first. Failing that, a distance below .13 also counts as
                // a match.
                if (latitude == spotLat && longitude == spotLong) {
                    stand = thisSpot;
                } else if (LocationServices.calculateDistance(latitude, longitude, spotLat, spotLong) < .13) {
                    stand = thisSpot;
                }
                gotSpots.moveToNext();
            }
            gotSpots.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return stand;
    }

    /**
     * Labels map points with spot names. A matched point is snapped to the spot's stored
     * coordinates, and the spot's name goes into the same index of the result. Both map arrays are
     * changed in place. Indexes run from 0 to mapSize inclusive, so both arrays need at least
     * mapSize+1 elements and the result has mapSize+1 slots. Points near no spot stay null, and a
     * spot later in latitude*longitude order overwrites an earlier one at the same index.
     */
    private String[] getSpotData(double[] mapLatitude, double[] mapLongitude, int mapSize) {
        double spotLatitude;
        double spotLongitude;

        String foundSpots[] = new String[mapSize+1];
        try {
            String lisingOfSpots = "SELECT  latitude, longitude, spotName FROM spot ORDER BY latitude*longitude";
            Cursor gotSpots = db.rawQuery(lisingOfSpots, null);
            gotSpots.moveToFirst();

            while (gotSpots.isAfterLast() == false) {
                // Unlike getSpot, the coordinate text is parsed without truncation. A non-numeric
                // value throws and ends the scan, returning the names found so far.
                spotLatitude = Double.valueOf(gotSpots.getString(0));
                spotLongitude = Double.valueOf(gotSpots.getString(1));
                String found = gotSpots.getString(2);

                for (int i = 0; i <= mapSize; i++) {
                    if (mapLatitude[i] == spotLatitude && mapLongitude[i] == spotLongitude) {
                        mapLatitude[i] = spotLatitude;
                        mapLongitude[i] = spotLongitude;
                        foundSpots[i] = found;
                        i++;
                    } else if (LocationServices.calculateDistance(mapLatitude[i], mapLongitude[i], spotLatitude, spotLongitude) < .13) {
                        mapLatitude[i] = spotLatitude;
                        mapLongitude[i] = spotLongitude;
                        foundSpots[i] = found;
                        i++;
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
}
