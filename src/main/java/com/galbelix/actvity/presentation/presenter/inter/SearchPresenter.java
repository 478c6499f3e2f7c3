/*
 * Receives the search screen's two actions: searching for a typed place, or searching from the
 * device's own location.
 */
package com.galbelix.actvity.presentation.presenter.inter;

import com.galbelix.actvity.presentation.view.inter.SearchView;
import com.marcohc.architecture.presentation.mosby.mvp.MvpPresenter;

public interface SearchPresenter extends MvpPresenter<SearchView> {

    void onSearchClick(String place);

    void onSearchFromMyLocationClick();
}
