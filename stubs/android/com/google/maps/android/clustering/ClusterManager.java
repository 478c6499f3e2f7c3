// Stand-in for maps-utils ClusterManager: draws every item as its own marker and routes marker events to item listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final GoogleMap map;
    private DefaultClusterRenderer<T> renderer;
    private final List<T> items = new ArrayList<T>();
    private final Map<Marker, T> markerItems = new HashMap<Marker, T>();
    private final List<T> drawnItems = new ArrayList<T>();
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterItemInfoWindowClickListener<T> infoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<T>(context, map, this);
    }

    /**
     * Only swaps the field; the library also removes the old renderer's markers and reclusters.
     */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    /** Draws each item not drawn yet as one marker, styled by the renderer. */
    public void cluster() {
        for (T item : items) {
            if (drawnItems.contains(item)) {
                continue;
            }
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            renderer.prepareItemMarker(item, options);
            Marker marker = map.addMarker(options);
            markerItems.put(marker, item);
            drawnItems.add(item);
        }
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        infoWindowClickListener = listener;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = markerItems.get(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = markerItems.get(marker);
        if (item != null && infoWindowClickListener != null) {
            infoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }
}
