/*
 * The details answer handed to the presenter, built from the parsed details reply; the error from
 * the base class stays unset unless a use case sets it.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.FountainDetailsModel;

public class GetFountainDetailsDomainResponse extends BaseDomainResponse {

    private final FountainDetailsModel fountainDetails;

    public GetFountainDetailsDomainResponse(FountainDetailsModel fountainDetails) {
        this.fountainDetails = fountainDetails;
    }

    public FountainDetailsModel getFountainDetails() {
        return fountainDetails;
    }
}
