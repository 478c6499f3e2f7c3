/*
 * Built by CalculateDistanceUseCase: distance and time are the service's display text, and routes
 * is the blue, 10-pixel-wide geodesic line from the leg's steps.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * A route's distance and time as text and its line; all null when no route was found.
 */
public class ReceivedDirectionResponse {

    private final String distance;
    private final String time;
    private final PolylineOptions routes;

    public ReceivedDirectionResponse(String distance, String time, PolylineOptions routes) {
        this.distance = distance;
        this.time = time;
        this.routes = routes;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public PolylineOptions getRoutes() {
        return routes;
    }
}
