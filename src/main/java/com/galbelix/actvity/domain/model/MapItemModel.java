/*
 * Marker entry for the map clustering library: a fixed position built once from latitude and
 * longitude, plus a name and a uId read back through getters.
 */
package com.galbelix.actvity.domain.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MapItemModel implements ClusterItem {
    private final LatLng mPosition;
    private String name, uId;

    public MapItemModel(double lat, double lng, String name, String uId) {
        mPosition = new LatLng(lat, lng);
        this.name = name;
        this.uId = uId;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }


    public String getName() {
        return name;
    }

    public String getuId() {
        return uId;
    }
}
