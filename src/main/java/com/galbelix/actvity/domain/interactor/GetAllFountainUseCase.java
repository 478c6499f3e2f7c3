/*
 * Subscribes to the repository's all-fountains reply, stores the model, and posts it as a domain
 * response. A failed fetch instead reaches handleDataError with the DataError's code. A 401
 * becomes a domain response with the AUTHENTICATION error; any other code, including
 * CONNECTION_FAILED, becomes a DomainError with the connection message. Both paths end by leaving
 * the bus.
 */
package com.galbelix.actvity.domain.interactor;

import android.content.Context;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.domain.bus.event.request.GetAllFountainRequest;
import com.galbelix.actvity.domain.bus.event.response.GetAllFountainDataResponse;
import com.galbelix.actvity.domain.bus.event.response.GetAllFountainDomainResponse;
import com.galbelix.actvity.domain.model.GetAllFountainModel;
import com.galbelix.actvity.presentation.exception.MyAppError;
import com.marcohc.architecture.data.error.DataError;
import com.marcohc.architecture.domain.error.DomainError;
import com.marcohc.architecture.domain.interactor.AsynchronousUseCase;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fetches every fountain and turns the data layer's reply into a GetAllFountainDomainResponse.
 */
public class GetAllFountainUseCase extends AsynchronousUseCase implements AppConstants {
    private GetAllFountainModel model;
    private Context context;

    public GetAllFountainUseCase(Context context) {
        this.context = context;
    }

    @Override
    protected GetAllFountainRequest createRequest() {
        return new GetAllFountainRequest();
    }

    @Override
    protected GetAllFountainDomainResponse createResponse() {
        // Reads the model field, so it is null until a data response has arrived.
        return new GetAllFountainDomainResponse(model);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(GetAllFountainDataResponse response) {
        // Must be assigned before createResponse, which reads the field.
        model = response.getModel();
        post(createResponse());
        unregisterFromBus();
    }

    @Override
    protected void handleDataError(DataError error) {
        // 401 is HTTP_UNAUTHORIZED; a null model paired with an error lets the presenter tell it
        // apart from a success.
        if (error.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            GetAllFountainDomainResponse domainResponse = new GetAllFountainDomainResponse(null);
            domainResponse.setError(MyAppError.AUTHENTICATION);
            post(domainResponse);
        } else {
            // Keeps the original code, so a network failure arrives as -1 and a 500 as 500.
            post(new DomainError(context.getResources().getString(R.string.intenet_connection_error_message), error.getCode()));
        }
        unregisterFromBus();
    }
}
