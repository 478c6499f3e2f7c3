// Stand-in for maps-utils clustering ClusterItem: an item with a map position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
