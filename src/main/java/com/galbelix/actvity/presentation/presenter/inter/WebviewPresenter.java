package com.galbelix.actvity.presentation.presenter.inter;

import com.galbelix.actvity.presentation.view.inter.WebviewView;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;

/**
 * Binds a presenter to WebviewView and to OptionsMenuPresenter, adding view creation and the four
 * navigation clicks the details presenter also declares.
 */
public interface WebviewPresenter extends MvpPresenter<WebviewView>, OptionsMenuPresenter {

    void onViewCreated();

    void onFindFountainClick();

    void onFurtherInformationClick();

    void onDataProtectionClick();

    void onImprintClick();

}
