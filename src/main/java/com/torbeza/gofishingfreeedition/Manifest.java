package com.torbeza.gofishingfreeedition;

/** Permission names declared by the app.
 */
public final class Manifest {
    /**
     * The permission string as a constant, so code can refer to it by name.
     */
    public static final class permission {
        public static final String MAPS_RECEIVE="com.torbeza.gofishingfreeedition.permission.MAPS_RECEIVE";
    }
}
