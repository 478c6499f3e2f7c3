/*
 * Declares what a presenter bound to DrawRouteView must handle: view creation, drawing a route,
 * calculating a distance and four navigation clicks.
 */
package com.galbelix.actvity.presentation.presenter.inter;

import android.content.Context;

import com.galbelix.actvity.presentation.view.inter.DrawRouteView;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;

public interface DrawRoutePresenter extends MvpPresenter<DrawRouteView> {

    void drawRouteUseCase();

    /**
     * This is the only onViewCreated among these presenters that takes an Android Context.
     */
    void onViewCreated(Context context);

    void calculateDistance();

    void onFindFountainClick();

    void onFurtherInformationClick();

    void onDataProtectionClick();

    void onImprintClick();

}
