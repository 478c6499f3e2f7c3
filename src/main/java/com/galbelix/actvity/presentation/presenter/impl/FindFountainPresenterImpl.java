/*
 * Loads all fountains for the find-fountain screen in two bus round trips. GetAllFountainUseCase
 * fills model, and onListReceived then passes that model to GetAllLatLongUseCase, whose coordinate
 * list goes to the view. The model field is the shared state that links the two steps. Menu clicks
 * and the two search buttons are forwarded to the view.
 */
package com.galbelix.actvity.presentation.presenter.impl;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.domain.bus.event.response.AllLatLongDomainResponse;
import com.galbelix.actvity.domain.bus.event.response.GetAllFountainDomainResponse;
import com.galbelix.actvity.domain.interactor.GetAllFountainUseCase;
import com.galbelix.actvity.domain.interactor.GetAllLatLongUseCase;
import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.galbelix.actvity.domain.model.GetAllFountainModel;
import com.galbelix.actvity.presentation.presenter.inter.FindFountainPresenter;
import com.galbelix.actvity.presentation.view.inter.FindFountainView;
import com.marcohc.architecture.presentation.presenter.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFountainPresenterImpl extends BasePresenter<FindFountainView>
        implements FindFountainPresenter, AppConstants {
    /**
     * Null until a fountain response without an error arrives, and onListReceived does nothing
     * while it is null.
     */
    private GetAllFountainModel model;

    @Override
    public void onViewCreated() {
        new GetAllFountainUseCase(getView().getContext()).execute();
    }

    @Override
    public void onListReceived() {
        if (model != null) {
            new GetAllLatLongUseCase(getView().getContext(),model).execute();
        }
    }

    @Override
    public void onMoreInfoClick(String uId) {
        // A null uId is ignored, so no detail screen opens for an item without one.
        if(uId != null){
            getView().gotoMoreInfo(uId);
        }
    }

    @Override
    public void onSearchFromMyLocationClick() {
        // The dialog stays up while the view fetches the location; nothing in this presenter
        // closes it.
        showDialog(getView().getResourceString(R.string.please_wait));
        getView().getCurrentLocation();
    }

    @Override
    public void onSearchFromArbitraryLocationClick() {
        getView().gotoArbitraryLocationScreen();
    }

    @Override
    public void onFindFountainClick() {

    }

    @Override
    public void onFurtherInformationClick() {
        getView().onFurtherInfoOptionClick();
    }

    @Override
    public void onDataProtectionClick() {
        getView().onDataProtectionOptionClick();
    }

    @Override
    public void onImprintClick() {
        getView().onImprintOptionClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(GetAllFountainDomainResponse response) {
        // Responses that arrive after the view detaches are dropped, which also leaves model
        // unset.
        if (isViewAttached()) {
            // A missing model and a set error flag both show the connection message.
            if (response.getAllFountainModel() == null) {
                showError(getView().getResourceString(R.string.intenet_connection_error_message));
            } else {
                if (response.hasError()) {
                    showError(getView().getResourceString(R.string.intenet_connection_error_message));

                } else {
                    model = response.getAllFountainModel();
                    onListReceived();
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(AllLatLongDomainResponse response) {
        List<AllLatLongModel> latLongList;
        latLongList = response.getLatLongList();
        // An empty list is treated like a missing one and shows the locations error.
        if (latLongList != null && latLongList.size() > 0) {
            getView().onLatLongReceived(latLongList);

        } else {
            showError(getView().getResourceString(R.string.all_locations_error_message));
        }
    }
}
