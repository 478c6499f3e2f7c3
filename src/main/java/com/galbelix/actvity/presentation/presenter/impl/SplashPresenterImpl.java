/*
 * Sends the splash view on to the home screen as soon as the view reports it is created, with no
 * loading or delay in between.
 */
package com.galbelix.actvity.presentation.presenter.impl;

import com.galbelix.actvity.presentation.presenter.inter.SplashPresenter;
import com.galbelix.actvity.presentation.view.inter.SplashView;
import com.marcohc.architecture.presentation.presenter.BasePresenter;

/**
 * Leads from the splash screen to the home screen.
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    @Override
    public void onViewCreated() {
        getView().gotoHome();
    }
}
