/*
 * The search screen only supplies its activity and opens the route from the coordinates it is
 * given.
 */
package com.galbelix.actvity.presentation.view.inter;

import android.app.Activity;

import com.marcohc.architecture.presentation.view.BaseMvpView;

public interface SearchView extends BaseMvpView {

    Activity getContext();

    void gotoDrawRoute(double lat, double lon);
}
