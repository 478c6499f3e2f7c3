/*
 * Each method answers one popup menu entry, and implementers forward it to their view's matching
 * navigation call.
 */
package com.galbelix.actvity.presentation.presenter.inter;

/**
 * What the toolbar's options menu asks its screen's presenter for.
 */
public interface OptionsMenuPresenter {

    void onFindFountainClick();

    void onFurtherInformationClick();

    void onDataProtectionClick();

    void onImprintClick();
}
