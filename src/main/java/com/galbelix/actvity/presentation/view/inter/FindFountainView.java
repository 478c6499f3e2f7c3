/*
 * Contract for the map screen: it receives every fountain position. From there it opens a route, a
 * fountain's details, the arbitrary-location search or a menu target.
 */
package com.galbelix.actvity.presentation.view.inter;

import android.app.Activity;

import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.marcohc.architecture.presentation.view.BaseMvpView;

import java.util.List;

public interface FindFountainView extends BaseMvpView {

    Activity getContext();

    void onLatLongReceived(List<AllLatLongModel> latLongModelList);

    /**
     * The fountain position comes as strings and the user position as doubles.
     */
    void gotoDrawRoute(String lat, String lon, String uId, boolean isMarkerClicked, double userLatitude,
                       double userLongitude);

    void gotoMoreInfo(String uId);

    void gotoArbitraryLocationScreen();

    void getCurrentLocation();

    void onFurtherInfoOptionClick();

    void onDataProtectionOptionClick();

    void onImprintOptionClick();
}
