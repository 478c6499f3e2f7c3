/*
 * Wraps the repository's parsed all-fountains reply, which GetAllFountainUseCase picks up and
 * copies into its domain response.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.GetAllFountainModel;

/**
 * The data layer's list of all fountains.
 */
public class GetAllFountainDataResponse {

    private final GetAllFountainModel model;

    public GetAllFountainDataResponse(GetAllFountainModel model) {
        this.model = model;
    }

    public GetAllFountainModel getModel() {
        return model;
    }
}
