/*
 * Drives the route screen. It starts the nearest-fountain lookup with the view's coordinates,
 * picks the destination from the returned list, and hands its position and uId to the view. It
 * then shows the directions once a ReceivedDirectionResponse arrives. A distance response is
 * answered with a route error dialog whose click finishes the activity. That dialog and onClick
 * both use the context stored in onViewCreated, so onViewCreated must run first.
 */
package com.galbelix.actvity.presentation.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.commonutil.Util;
import com.galbelix.actvity.domain.bus.event.response.CalculateDistanceDomainResponse;
import com.galbelix.actvity.domain.bus.event.response.DrawRouteDomainResponse;
import com.galbelix.actvity.domain.bus.event.response.ReceivedDirectionResponse;
import com.galbelix.actvity.domain.interactor.CalculateDistanceUseCase;
import com.galbelix.actvity.domain.interactor.SetUpDrawRouteUseCase;
import com.galbelix.actvity.domain.model.GetAllFountainModel;
import com.galbelix.actvity.domain.model.NearestFountainArrayModel;
import com.galbelix.actvity.presentation.presenter.inter.DrawRoutePresenter;
import com.galbelix.actvity.presentation.view.inter.DrawRouteView;
import com.google.android.gms.maps.model.LatLng;
import com.marcohc.architecture.presentation.presenter.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawRoutePresenterImpl extends BasePresenter<DrawRouteView>
        implements DrawRoutePresenter, AppConstants, DialogInterface.OnClickListener {

    private String destinationLat, destinationLon, uId;
    private Context context;
    List<NearestFountainArrayModel> nearestFountain;
    private boolean isLocationReceived = false;

    private GetAllFountainModel model;

    @Override
    public void onViewCreated(Context context) {
        // Kept for onClick, which casts it to Activity, and for the distance error dialog.
        this.context = context;
        showDialog(null, getView().getResourceString(R.string.please_wait), false);

        getView().startClustering();
    }

    @Override
    public void drawRouteUseCase() {
        showDialog(null, getView().getResourceString(R.string.please_wait), false);
        // The coordinates come from the view as strings, and the answer returns in
        // onEventMain(DrawRouteDomainResponse).
        new SetUpDrawRouteUseCase(getView().getContext(), getView().getLatitude(),
                getView().getLongitude()).execute();
    }

    @Override
    public void calculateDistance() {
        showDialog(null, getView().getResourceString(R.string.please_wait), false);
        isLocationReceived = false;
        // Sends the user location, the received location and the view's mode; the reply is handled
        // by onEventMain(CalculateDistanceDomainResponse).
        new CalculateDistanceUseCase(getView().getContext(), getView().getUserLocation(),
                getView().getReceivedLocation(), getView().getMode()).execute();
    }

    @Override
    public void onFindFountainClick() {
        getView().gotoFindFountain();
    }

    @Override
    public void onFurtherInformationClick() {
        getView().gotoFurtherInformation();
    }

    @Override
    public void onDataProtectionClick() {
        getView().gotoDataProtection();
    }

    @Override
    public void onImprintClick() {
        getView().gotoImprint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(DrawRouteDomainResponse response) {
        // A null list and a set error flag lead to the same message, so an authentication error
        // looks to the user like any other failure.
        if (response.getModel() == null) {
            showError(getView().getResourceString(R.string.nearest_fountain_error_message));
        } else {
            if (response.hasError()) {
                showError(getView().getResourceString(R.string.nearest_fountain_error_message));
            } else {
                nearestFountain = response.getModel();
                // The loop runs from the end, so the first and nearest entry is the one routed to.
                // With an empty list the fields stay null and the error is shown.
                destinationLat = null;
                destinationLon = null;
                uId = null;
                for (int i = nearestFountain.size() - 1; i >= 0; i--) {
                    destinationLat = nearestFountain.get(i).getDegreeOfLatitude();
                    destinationLon = nearestFountain.get(i).getDegreeOfLongitude();
                    uId = nearestFountain.get(i).getUid();
                }

                // Empty strings count as missing coordinates just like null, so an entry with ""
                // for its latitude is not routed to.
                if (destinationLat == null || destinationLon == null
                        || destinationLat.equalsIgnoreCase("") || (destinationLon.equalsIgnoreCase(""))) {
                    showError(getView().getResourceString(R.string.nearest_fountain_error_message));
                } else {
                    drawRouteOnMap(destinationLat, destinationLon);
                }
            }
        }

    }

    /**
     * Passes the uId of the first list entry along with the parsed position.
     */
    private void drawRouteOnMap(String destinationLat, String destinationLon) {
        // Double.parseDouble throws NumberFormatException for text that is not a number, and only
        // null and empty strings are screened out before this call; "52.5" and "13.4" give
        // LatLng(52.5, 13.4).
        LatLng location = new LatLng(Double.parseDouble(destinationLat), Double.parseDouble(destinationLon));
        getView().receivedLocation(location, uId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ReceivedDirectionResponse response) {
        // Routes, distance and time must all be present to draw; if any one of them is null, the
        // waiting dialog is closed and a route error is shown instead.
        if (response.getRoutes() != null && response.getDistance() != null && response.getTime() != null) {
            getView().showDirection(response.getDistance(), response.getTime(), response.getRoutes());
        } else {
            hideDialog();
            showError(getView().getResourceString(R.string.route_error_message));
        }
    }

    /**
     * Closes the screen for any button, since which is not checked; context must be the Activity
     * passed to onViewCreated for the cast to succeed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        ((Activity) context).finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(CalculateDistanceDomainResponse response) {
        // Shows the route error for every distance response, whatever it contains, and passes this
        // presenter as the click listener so a click on the dialog reaches onClick.
        Util.showAlertDialog(context, "", context.getResources().getString(R.string.route_error_message), this, false);
    }


}
