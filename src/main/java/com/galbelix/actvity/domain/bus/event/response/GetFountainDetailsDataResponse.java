/*
 * Wraps the repository's parsed details reply for one fountain, as fetched by its uId.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.FountainDetailsModel;

/**
 * The data layer's details of one fountain.
 */
public class GetFountainDetailsDataResponse {

    private final FountainDetailsModel model;

    public GetFountainDetailsDataResponse(FountainDetailsModel model) {
        this.model = model;
    }

    public FountainDetailsModel getModel() {
        return model;
    }
}
