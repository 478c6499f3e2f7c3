/*
 * Carries GetAllLatLongUseCase's result list; the constructor keeps the list it is given, not a
 * copy.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.AllLatLongModel;

import java.util.List;

public class AllLatLongDomainResponse extends BaseDomainResponse {

    private final List<AllLatLongModel> latLongList;

    public AllLatLongDomainResponse(List<AllLatLongModel> latLongList) {
        this.latLongList = latLongList;
    }

    public List<AllLatLongModel> getLatLongList() {
        return latLongList;
    }
}
