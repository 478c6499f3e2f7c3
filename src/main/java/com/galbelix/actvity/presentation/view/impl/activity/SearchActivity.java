/*
 * Search screen. onCreate keeps the bundle the route screen was opened with and sends both buttons
 * to onClick. onClick calls the presenter with the typed place or, once the location permission is
 * granted, asks it to search from the device position. The presenter answers through gotoDrawRoute
 * with coordinates, which opens the route screen.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.galbelix.actvity.R;
import com.galbelix.actvity.presentation.presenter.impl.SearchPresenterImpl;
import com.galbelix.actvity.presentation.presenter.inter.SearchPresenter;
import com.galbelix.actvity.presentation.view.inter.SearchView;
import com.marcohc.architecture.presentation.view.activity.BaseMvpActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Route from any place: the user names a place, or takes their own position, and the route
 * screen opens from there. The "cluster_list" of the map screen is passed on.
 */
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter>
        implements SearchView, View.OnClickListener {

    /**
     * Null when the intent carries no BUNDLE_DRAW_ROUTE extra, which is why gotoDrawRoute checks
     * it.
     */
    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        args = getIntent().getBundleExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE);
        findViewById(R.id.searchButton).setOnClickListener(this);
        findViewById(R.id.searchMyLocationButton).setOnClickListener(this);
    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    public SearchActivity getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only these two buttons are registered, so any other id here is the my-location button.
        if (view.getId() == R.id.searchButton) {
            presenter.onSearchClick(((EditText) findViewById(R.id.placeEditText)).getText().toString());
        } else {
            // Only onGranted is overridden, so the presenter is asked only after the fine location
            // permission is granted.
            Permissions.check(this, Manifest.permission.ACCESS_FINE_LOCATION, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    presenter.onSearchFromMyLocationClick();
                }
            });
        }
    }

    @Override
    public void gotoDrawRoute(double lat, double lon) {
        Bundle routeArgs = new Bundle();
        routeArgs.putDouble("latitude", lat);
        routeArgs.putDouble("longitude", lon);
        // The cluster list is passed on unchanged, or as null when no bundle came in.
        routeArgs.putSerializable("cluster_list", args == null ? null : args.getSerializable("cluster_list"));
        // These keys match the ones the route tests build. A route opened from here always starts
        // in walking mode and not from a marker tap.
        routeArgs.putString("mode", "walking");
        routeArgs.putBoolean("is_maker_clicked", false);
        startActivity(new Intent(this, DrawRouteActivity.class).putExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE, routeArgs));
    }
}
