/*
 * Wraps the parsed nearest-fountain reply from the repository for the use case that turns it into
 * a domain response.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.NearestFountainModel;

/**
 * The data layer's nearest-fountain reply.
 */
public class DrawRouteDataResponse {

    private final NearestFountainModel response;

    public DrawRouteDataResponse(NearestFountainModel response) {
        this.response = response;
    }

    public NearestFountainModel getResponse() {
        return response;
    }
}
