/*
 * Carries the position as text, as GetCurrentLocationDomainResponse provides it; the repository
 * URL-encodes both values into the nearest-fountain query.
 */
package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks the data layer for the fountain nearest to the given position.
 */
public class DrawRouteRequest {

    private final String lat;
    private final String lon;

    public DrawRouteRequest(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
