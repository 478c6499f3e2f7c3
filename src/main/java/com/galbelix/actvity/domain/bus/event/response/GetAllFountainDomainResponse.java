/*
 * GetAllFountainUseCase's answer; the model is null when the response instead carries the
 * AUTHENTICATION error from an HTTP 401.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.GetAllFountainModel;

public class GetAllFountainDomainResponse extends BaseDomainResponse {

    private final GetAllFountainModel allFountainModel;

    public GetAllFountainDomainResponse(GetAllFountainModel allFountainModel) {
        this.allFountainModel = allFountainModel;
    }

    public GetAllFountainModel getAllFountainModel() {
        return allFountainModel;
    }
}
