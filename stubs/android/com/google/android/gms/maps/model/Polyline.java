// Stand-in for Google Play services maps Polyline: a line on the map that can be removed from it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> owner;

    /** Called by the map; owner is the map's polyline list that remove() takes this line out of. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public void remove() {
        owner.remove(this);
    }
}
