/*
 * Gives the presenter only the fountain list of a nearest-fountain reply; a null model yields null
 * instead of throwing, so callers must check for null.
 */
package com.galbelix.actvity.domain.bus.event.response;

import com.galbelix.actvity.domain.model.NearestFountainArrayModel;
import com.galbelix.actvity.domain.model.NearestFountainModel;

import java.util.List;

public class DrawRouteDomainResponse extends BaseDomainResponse {

    private final NearestFountainModel model;

    public DrawRouteDomainResponse(NearestFountainModel model) {
        this.model = model;
    }

    /**
     * The fountains of the reply, or null when there is no reply.
     */
    public List<NearestFountainArrayModel> getModel() {
        return model == null ? null : model.getResults();
    }
}
