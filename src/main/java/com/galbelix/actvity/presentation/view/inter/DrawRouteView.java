/*
 * What the route presenter needs from its screen: the destination, the user position and the
 * travel mode. It also gives callbacks to cluster the markers, show the distance, the time and the
 * drawn line, and open another route, the details or a menu target.
 */
package com.galbelix.actvity.presentation.view.inter;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.marcohc.architecture.presentation.view.BaseMvpView;

public interface DrawRouteView extends BaseMvpView {

    Activity getContext();

    String getLatitude();

    String getLongitude();

    void startClustering();

    void receivedLocation(LatLng location, String id);

    LatLng getReceivedLocation();

    LatLng getUserLocation();

    String getMode();

    void calculateDistance();

    void showDirection(String distance, String time, PolylineOptions lineOptions);

    /**
     * Takes both the fountain position and the user position, so the reopened screen can draw the
     * route between them.
     */
    void gotoDrawRoute(double wellLatitude, double wellLongitude, String uId, boolean isMarkerClicked,
                       double userLatitude, double userLongitude);

    void gotoMoreInfo(String uId);

    void gotoFindFountain();

    void gotoFurtherInformation();

    void gotoDataProtection();

    void gotoImprint();
}
