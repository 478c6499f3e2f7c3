/*
 * Each search shows the wait dialog and starts a use case, and the answer arrives on the main
 * thread through one of two subscriber methods. Each of those methods hides the dialog, then
 * either shows an error or passes coordinates to the view's gotoDrawRoute. A named place goes
 * through ReverseGeoCodingUseCase, where 0.0, 0.0 means nothing was found. The device's position
 * comes from SearchFromMyLocationUseCase, where a null latitude means no position is known.
 */
package com.galbelix.actvity.presentation.presenter.impl;

import com.galbelix.actvity.R;
import com.galbelix.actvity.domain.bus.event.response.GetCurrentLocationDomainResponse;
import com.galbelix.actvity.domain.bus.event.response.ReverseGeoCodingDomainResponse;
import com.galbelix.actvity.domain.interactor.ReverseGeoCodingUseCase;
import com.galbelix.actvity.domain.interactor.SearchFromMyLocationUseCase;
import com.galbelix.actvity.presentation.presenter.inter.SearchPresenter;
import com.galbelix.actvity.presentation.view.inter.SearchView;
import com.marcohc.architecture.presentation.presenter.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Finds the start of a route, from a named place or from the device's position, and opens the
 * route screen from there.
 */
public class SearchPresenterImpl extends BasePresenter<SearchView> implements SearchPresenter {

    @Override
    public void onSearchClick(String place) {
        // Blank or whitespace-only input is rejected here, before any use case starts or the
        // dialog is shown.
        if (place.trim().isEmpty()) {
            showError(getView().getResourceString(R.string.location_not_found_message));
        } else {
            showDialog(getView().getResourceString(R.string.please_wait));
            // The place is passed trimmed, so leading and trailing spaces never reach the lookup.
            new ReverseGeoCodingUseCase(getView().getContext(), place.trim(), 1).execute();
        }
    }

    @Override
    public void onSearchFromMyLocationClick() {
        showDialog(getView().getResourceString(R.string.please_wait));
        new SearchFromMyLocationUseCase(getView().getContext()).execute();
    }

    /**
     * 0.0, 0.0 means the place was not found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ReverseGeoCodingDomainResponse response) {
        hideDialog();
        // Both values must be exactly 0.0, so a place on only one zero line still opens the route.
        if (response.getLat() == 0.0 && response.getLon() == 0.0) {
            showError(getView().getResourceString(R.string.location_not_found_message));
        } else {
            getView().gotoDrawRoute(response.getLat(), response.getLon());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(GetCurrentLocationDomainResponse response) {
        hideDialog();
        // Only lat is tested, relying on the response setting both values to null together.
        if (response.getLat() == null) {
            showError(getView().getResourceString(R.string.current_location_error_message));
        } else {
            // The text values parse as doubles, so 52.5 and 13.4 reach gotoDrawRoute as numbers.
            getView().gotoDrawRoute(Double.parseDouble(response.getLat()), Double.parseDouble(response.getLng()));
        }
    }
}
