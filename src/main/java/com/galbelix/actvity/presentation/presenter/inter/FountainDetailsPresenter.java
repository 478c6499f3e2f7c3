package com.galbelix.actvity.presentation.presenter.inter;

import com.galbelix.actvity.presentation.view.inter.FountainDetailsView;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;

/**
 * Extends both MvpPresenter for FountainDetailsView and OptionsMenuPresenter, so one
 * implementation serves the view and its options menu and also loads an image from a URL string.
 */
public interface FountainDetailsPresenter extends MvpPresenter<FountainDetailsView>, OptionsMenuPresenter {

    void onViewCreated();

    void loadImage(String fountainImageUrl);

    void onFindFountainClick();

    void onFurtherInformationClick();

    void onDataProtectionClick();

    void onImprintClick();

}
