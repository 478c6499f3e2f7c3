/*
 * Holds the coordinates as doubles; SearchPresenterImpl checks for exactly 0.0 on both values
 * before it opens the route screen.
 */
package com.galbelix.actvity.domain.bus.event.response;

/**
 * The coordinates found for a place name; 0.0, 0.0 when nothing was found.
 */
public class ReverseGeoCodingDomainResponse {

    private final double lat;
    private final double lon;

    public ReverseGeoCodingDomainResponse(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
