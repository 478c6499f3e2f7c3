/*
 * Keeps the position as text; SearchPresenterImpl checks only lat for null and then parses both
 * values with Double.parseDouble.
 */
package com.galbelix.actvity.domain.bus.event.response;

/**
 * The device's last known position as text; both null when none is known.
 */
public class GetCurrentLocationDomainResponse {

    private final String lat;
    private final String lng;

    public GetCurrentLocationDomainResponse(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
