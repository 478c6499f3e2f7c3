package com.galbelix.actvity.presentation.presenter.inter;

import com.galbelix.actvity.presentation.view.inter.SplashView;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;

/**
 * Declares the only call a presenter bound to SplashView must handle: view creation.
 */
public interface SplashPresenter extends MvpPresenter<SplashView> {

    void onViewCreated();

}
