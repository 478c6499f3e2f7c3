// Stand-in for maps-utils DefaultClusterRenderer: lets subclasses style each item's marker before it is drawn.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> {

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /** Colour of a cluster marker; the stand-in never draws clusters. */
    protected int getColor(int clusterSize) {
        // One fixed colour for every size; the library's renderer shades it by cluster size.
        return 0xff0099cc;
    }

    /** Used by the ClusterManager stand-in (another package) to reach the protected hook. */
    public void prepareItemMarker(T item, MarkerOptions markerOptions) {
        onBeforeClusterItemRendered(item, markerOptions);
    }
}
