/*
 * Declares the calls a presenter bound to FindFountainView must handle. These are view creation,
 * arrival of a list, a detail request for one entry by uId, two ways to start a search and four
 * navigation clicks.
 */
package com.galbelix.actvity.presentation.presenter.inter;

import com.galbelix.actvity.presentation.view.inter.FindFountainView;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;

public interface FindFountainPresenter extends MvpPresenter<FindFountainView> {

    void onViewCreated();

    void onListReceived();

    /**
     * uId is passed as a plain String and is not validated here.
     */
    void onMoreInfoClick(String uId);

    void onSearchFromArbitraryLocationClick();

    void onSearchFromMyLocationClick();

    void onFindFountainClick();

    void onFurtherInformationClick();

    void onDataProtectionClick();

    void onImprintClick();

}
