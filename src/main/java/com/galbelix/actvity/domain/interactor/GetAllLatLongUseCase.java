/*
 * Handles its own request on a background thread. It walks the fountain list given to the
 * constructor and adds one map position per fountain. The filled list then goes out in a single
 * AllLatLongDomainResponse, and the instance leaves the bus.
 */
package com.galbelix.actvity.domain.interactor;

import android.content.Context;

import com.galbelix.actvity.domain.bus.event.request.GetAllLatLongRequest;
import com.galbelix.actvity.domain.bus.event.response.AllLatLongDomainResponse;
import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.galbelix.actvity.domain.model.GetAllFountainModel;
import com.galbelix.actvity.domain.model.NearestFountainArrayModel;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Turns the fountain list into map positions. A fountain whose coordinates are missing or not
 * numbers is left out.
 */
public class GetAllLatLongUseCase extends AsynchronousUseCase {
    private Context context;
    private GetAllFountainModel model;
    /**
     * Filled during the handler and handed to the response by reference, so running the handler
     * twice would add every fountain a second time.
     */
    private List<AllLatLongModel> latLongList = new ArrayList<>();

    public GetAllLatLongUseCase(Context context, GetAllFountainModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    protected GetAllLatLongRequest createRequest() {
        return new GetAllLatLongRequest();
    }

    @Override
    protected AllLatLongDomainResponse createResponse() {
        return new AllLatLongDomainResponse(latLongList);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(GetAllLatLongRequest request) {
        // results starts as an empty list but turns null when the JSON sends an explicit null,
        // which this check covers.
        if (model.getResults() != null) {
            for (NearestFountainArrayModel fountain : model.getResults()) {
                try {
                    // parseDouble("52.5") gives 52.5; an empty string throws NumberFormatException
                    // and a null throws NullPointerException, and either drops only that fountain.
                    latLongList.add(new AllLatLongModel(Double.parseDouble(fountain.getDegreeOfLatitude()),
                            Double.parseDouble(fountain.getDegreeOfLongitude()), fountain.getName(), fountain.getUid()));
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Always posted, even when the list is empty because no fountain parsed.
        post(createResponse());
        unregisterFromBus();
    }
}
