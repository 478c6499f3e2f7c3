/*
 * Holds the parsed coordinates as doubles, unlike the strings in NearestFountainArrayModel. It is
 * built by GetAllLatLongUseCase and read by MyItemReader. All fields are final, so a value never
 * changes after it is built.
 */
package com.galbelix.actvity.domain.model;

import java.io.Serializable;

/**
 * One fountain's position, name and uId for the map. Serializable, as it travels in the
 * "cluster_list" bundle from screen to screen.
 */
public class AllLatLongModel implements Serializable {

    private final double latitude;
    private final double longitude;
    private final String name;
    private final String uId;

    public AllLatLongModel(double latitude, double longitude, String name, String uId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.uId = uId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter's name keeps the lower-case u, and MyItemReader calls it by that name.
     */
    public String getuId() {
        return uId;
    }
}
