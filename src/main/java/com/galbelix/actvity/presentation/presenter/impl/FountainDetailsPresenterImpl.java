/*
 * Shows one fountain's details. onViewCreated opens a waiting dialog and starts
 * GetFountainDetailsUseCase with the view's uId. The main-thread handler then hides the dialog and
 * either passes the details to the view or shows an error. Images for the view are loaded through
 * Picasso.
 */
package com.galbelix.actvity.presentation.presenter.impl;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.domain.bus.event.response.GetFountainDetailsDomainResponse;
import com.galbelix.actvity.domain.interactor.GetFountainDetailsUseCase;
import com.galbelix.actvity.presentation.presenter.inter.FountainDetailsPresenter;
import com.galbelix.actvity.presentation.view.inter.FountainDetailsView;
import com.marcohc.architecture.presentation.presenter.BasePresenter;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FountainDetailsPresenterImpl extends BasePresenter<FountainDetailsView>
        implements FountainDetailsPresenter, AppConstants {

    @Override
    public void onViewCreated() {
        showDialog(getView().getResourceString(R.string.please_wait));
        new GetFountainDetailsUseCase(getView().getContext(), getView().getUId()).execute();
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

    @Override
    public void loadImage(String url) {
        // Picasso fetches the url asynchronously and sets the result into the view's fountain
        // image view.
        Picasso.with(getView().getContext()).load(url).into(getView().getFountainImageView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(GetFountainDetailsDomainResponse response) {
        if (isViewAttached()) {
            // Responses without details are ignored here, so the waiting dialog is not hidden for
            // them; an error is reported only when details are present and the error flag is set.
            if (response.getFountainDetails() != null) {
                if (response.hasError()) {
                    hideDialog();
                    showError(getView().getResourceString(R.string.fountain_details_error_message));
                } else {
                    hideDialog();
                    getView().detailsReceived(response.getFountainDetails());

                }

            }
        }
    }
}
