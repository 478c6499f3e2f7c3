// Stand-in for Google Play services maps PolylineOptions: the points and geodesic flag of a line to add.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<LatLng>();
    private boolean geodesic;

    public PolylineOptions add(LatLng... newPoints) {
        for (LatLng point : newPoints) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> newPoints) {
        for (LatLng point : newPoints) {
            points.add(point);
        }
        return this;
    }

    /** Line style is not kept; the stand-in only draws points. */
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        // Colour is dropped as well; the library's PolylineOptions keeps it for drawing the line.
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
