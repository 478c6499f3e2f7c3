/*
 * Carries the uId that the repository URL-encodes into the fountain details path.
 */
package com.galbelix.actvity.domain.bus.event.request;

/**
 * Asks the data layer for the details of the fountain with this uId.
 */
public class GetFountainDetailsRequest {

    private final String uId;

    public GetFountainDetailsRequest(String uId) {
        this.uId = uId;
    }

    public String getUId() {
        return uId;
    }
}
