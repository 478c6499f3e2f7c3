/*
 * Requests the fountains nearest to a given latitude and longitude over the event bus and
 * republishes the answer as a DrawRouteDomainResponse. The coordinates arrive as strings and go
 * unchanged into the DrawRouteRequest, and the data answer is picked up on an async thread. A 401
 * data error becomes a response with no model that is marked as an authentication error. Any other
 * code becomes a DomainError carrying the nearest-fountain message.
 */
package com.galbelix.actvity.domain.interactor;

import android.app.Activity;
import android.content.Context;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.domain.bus.event.request.DrawRouteRequest;
import com.galbelix.actvity.domain.bus.event.response.DrawRouteDataResponse;
import com.galbelix.actvity.domain.bus.event.response.DrawRouteDomainResponse;
import com.galbelix.actvity.domain.model.NearestFountainModel;
import com.galbelix.actvity.presentation.exception.MyAppError;
import com.marcohc.architecture.data.error.DataError;
import com.marcohc.architecture.domain.error.DomainError;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUpDrawRouteUseCase extends AsynchronousUseCase implements
        AppConstants {
    private String lat;
    private String lon;
    /**
     * Filled from the data response just before createResponse wraps it.
     */
    private NearestFountainModel model;
    private Context context;

    /**
     * Takes an Activity but keeps it only as a Context, which is used to look up the error string.
     */
    public SetUpDrawRouteUseCase(Activity context, String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
        this.context = context;
    }

    @Override
    protected DrawRouteRequest createRequest() {
        return new DrawRouteRequest(lat, lon);
    }

    @Override
    protected DrawRouteDomainResponse createResponse() {
        return new DrawRouteDomainResponse(model);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(DrawRouteDataResponse response) {

        model = response.getResponse();
        post(createResponse());
        unregisterFromBus();
    }

    @Override
    protected void handleDataError(DataError error) {

        if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            DrawRouteDomainResponse domainResponse = new DrawRouteDomainResponse(null);
            domainResponse.setError(MyAppError.AUTHENTICATION);
            post(domainResponse);
            unregisterFromBus();
        } else {
            DomainError domainError = new DomainError(context.getResources().getString(R.string.nearest_fountain_error_message), error.getCode());
            post(domainError);
            unregisterFromBus();
        }
    }
}
