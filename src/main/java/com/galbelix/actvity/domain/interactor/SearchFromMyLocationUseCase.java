/*
 * Reads the device's last known location through LocationUtil on an async bus thread. It posts the
 * coordinates as latitude and longitude strings in a GetCurrentLocationDomainResponse, then
 * unregisters from the bus.
 */
package com.galbelix.actvity.domain.interactor;

import android.app.Activity;
import android.location.Location;

import com.galbelix.actvity.commonutil.LocationUtil;
import com.galbelix.actvity.domain.bus.event.request.GetCurrentLocationRequest;
import com.galbelix.actvity.domain.bus.event.response.GetCurrentLocationDomainResponse;
import com.galbelix.actvity.domain.model.NearestFountainModel;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFromMyLocationUseCase extends AsynchronousUseCase {
    private String lat, lng;
    private Activity context;
    private NearestFountainModel model;

    public SearchFromMyLocationUseCase(Activity context) {
        this.context = context;
    }

    @Override
    protected GetCurrentLocationRequest createRequest() {
        return new GetCurrentLocationRequest();
    }

    @Override
    protected GetCurrentLocationDomainResponse createResponse() {
        // Both coordinates are set together in onEventAsync, so they are either both present or
        // both null; with no known location the response carries null, null.
        if (lat != null && lng != null) {
            return new GetCurrentLocationDomainResponse(lat, lng);
        }
        return new GetCurrentLocationDomainResponse(null, null);


    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(GetCurrentLocationRequest request) {

        Location location = LocationUtil.getLastKnownLocation(context);
        if (location != null) {
            // Stored as strings through String.valueOf, so 48.1 becomes "48.1", matching the
            // String constructor of the response.
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            System.out.println(location.getLatitude() + ", " + location.getLongitude());
        }
        post(createResponse());
        unregisterFromBus();
    }
}
