/*
 * Fetches the details of one fountain over the event bus: the request built from uId goes out, and
 * the answer comes back either as a GetFountainDetailsDataResponse on an async thread or as a
 * DataError. A success is wrapped with its model into a GetFountainDetailsDomainResponse. Errors
 * become either an authentication-flagged domain response or a DomainError with a localized
 * message. Each of these paths posts one result and then unregisters from the bus.
 */
package com.galbelix.actvity.domain.interactor;

import android.content.Context;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.domain.bus.event.request.GetFountainDetailsRequest;
import com.galbelix.actvity.domain.bus.event.response.GetFountainDetailsDataResponse;
import com.galbelix.actvity.domain.bus.event.response.GetFountainDetailsDomainResponse;
import com.galbelix.actvity.domain.model.FountainDetailsModel;
import com.galbelix.actvity.presentation.exception.MyAppError;
import com.marcohc.architecture.data.error.DataError;
import com.marcohc.architecture.domain.error.DomainError;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetFountainDetailsUseCase extends AsynchronousUseCase implements
        AppConstants {
    /**
     * Set by onEventAsync before createResponse reads it, and null until the data answer arrives.
     */
    private FountainDetailsModel model;
    private String uId;
    private Context context;

    public GetFountainDetailsUseCase(Context context, String uId) {
        this.uId = uId;
        this.context = context;
    }

    @Override
    protected GetFountainDetailsRequest createRequest() {
        return new GetFountainDetailsRequest(uId);
    }

    @Override
    protected GetFountainDetailsDomainResponse createResponse() {
        return new GetFountainDetailsDomainResponse(model);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(GetFountainDetailsDataResponse response) {

        model = response.getModel();
        post(createResponse());
        unregisterFromBus();
    }

    @Override
    protected void handleDataError(DataError error) {

        if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            GetFountainDetailsDomainResponse domainResponse = new GetFountainDetailsDomainResponse(null);
            domainResponse.setError(MyAppError.AUTHENTICATION);
            post(domainResponse);
            unregisterFromBus();
        } else {
            // Keeps the original error code next to the localized message, so a code of 500
            // reaches subscribers as 500.
            DomainError domainError = new DomainError(context.getResources().getString(R.string.fountain_details_error_message), error.getCode());
            post(domainError);
            unregisterFromBus();
        }
    }
}
