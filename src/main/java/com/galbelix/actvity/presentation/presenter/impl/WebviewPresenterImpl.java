/*
 * Presenter for the page screen. On creation it builds an asset URL from the page the view asks
 * for, and has the view load it. The four options-menu clicks each go straight back to the
 * matching navigation method on the view.
 */
package com.galbelix.actvity.presentation.presenter.impl;

import com.galbelix.actvity.presentation.presenter.inter.WebviewPresenter;
import com.galbelix.actvity.presentation.view.inter.WebviewView;
import com.marcohc.architecture.presentation.presenter.BasePresenter;

/**
 * Shows the page the screen was opened for; each page ships as an asset named after it.
 */
public class WebviewPresenterImpl extends BasePresenter<WebviewView> implements WebviewPresenter {

    @Override
    public void onViewCreated() {
        // For example, IMPRESSUM gives the asset impressum.html. A missing extra is concatenated
        // as "null".
        getView().loadPage("file:///android_asset/" + getView().getFlowFrom() + ".html");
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
}
