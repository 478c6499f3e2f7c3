/*
 * Tests for the route screen. Each test opens DrawRouteActivity with the bundle the map screen
 * would send and waits for one polyline and a time text. It then checks the route's start and end,
 * what switching to driving changes, the route reopened from a marker, or the alert for a failed
 * directions request.
 */
package com.galbelix.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.galbelix.actvity.presentation.view.impl.activity.DrawRouteActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DrawRouteTest extends FountainTestCase {

    /**
     * Position of the only fountain that args puts into cluster_list.
     */
    private static final LatLng MARIENPLATZ = new LatLng(48.1374, 11.5755);

    /** The route screen as FindFountainActivity opens it from a position. */
    private static DrawRouteActivity openFrom(double latitude, double longitude) {
        return open(args(latitude, longitude));
    }

    private static Bundle args(double latitude, double longitude) {
        Bundle args = new Bundle();
        args.putDouble("latitude", latitude);
        args.putDouble("longitude", longitude);
        // putSerializable takes a Serializable, and the List from Arrays.asList is not one by its
        // declared type, so the list is wrapped in an ArrayList.
        args.putSerializable("cluster_list", new ArrayList<>(Arrays.asList(
                new AllLatLongModel(MARIENPLATZ.latitude, MARIENPLATZ.longitude, "Trinkbrunnen Marienplatz", "f003"))));
        args.putString("mode", "walking");
        return args;
    }

    private static DrawRouteActivity open(Bundle args) {
        return Robolectric.buildActivity(DrawRouteActivity.class,
                new Intent().putExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE, args)).setup().get();
    }

    private static List<LatLng> routeOf(DrawRouteActivity activity) throws Exception {
        GoogleMap map = map(activity, R.id.map);
        // The directions answer is awaited: one polyline and a non-empty time text show that it
        // has been drawn.
        waitFor(() -> map.getPolylines().size() == 1 && !text(activity, R.id.timeTextView).isEmpty());
        return map.getPolylines().get(0).getPoints();
    }

    private static int minutes(String time) {
        // For example, "12 mins" gives 12. A time text whose first space-separated word is not a
        // whole number throws NumberFormatException.
        return Integer.parseInt(time.split(" ")[0]);
    }

    @Test
    public void routeLeadsToTheNearestFountainAndDrivingIsFaster() throws Exception {
        DrawRouteActivity activity = openFrom(52.5300, 13.4200);
        List<LatLng> route = routeOf(activity);
        // The route starts at the opening position and ends at the fountain the test expects to be
        // nearest, not at the single cluster_list entry.
        assertEquals(new LatLng(52.53, 13.42), route.get(0));
        assertEquals(new LatLng(52.5219, 13.4132), route.get(route.size() - 1));
        String distance = text(activity, R.id.distanceTextView);
        int walking = minutes(text(activity, R.id.timeTextView));

        // Switching to driving redraws the route. The distance must stay the same, while the time
        // must drop below the walking minutes.
        activity.findViewById(R.id.driveModeImage).performClick();
        routeOf(activity);
        assertEquals(distance, text(activity, R.id.distanceTextView));
        assertTrue(minutes(text(activity, R.id.timeTextView)) < walking);
    }

    @Test
    public void markerRouteReopensTheScreenToThatFountain() throws Exception {
        DrawRouteActivity activity = openFrom(52.5300, 13.4200);
        routeOf(activity);
        GoogleMap map = map(activity, R.id.map);
        // The last marker is taken. The test expects it to be the cluster_list fountain, since the
        // reopened route must end at MARIENPLATZ.
        map.performMarkerClick(map.getMarkers().get(map.getMarkers().size() - 1));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.routeImageView) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.routeImageView).performClick();

        DrawRouteActivity next = Robolectric.buildActivity(DrawRouteActivity.class, nextStarted(activity)).setup().get();
        List<LatLng> route = routeOf(next);
        assertEquals(new LatLng(52.53, 13.42), route.get(0));
        assertEquals(MARIENPLATZ, route.get(route.size() - 1));
    }

    @Test
    public void failedDirectionsCallShowsTheRouteAlert() throws Exception {
        Bundle args = args(MARIENPLATZ.latitude, MARIENPLATZ.longitude);
        args.putBoolean("is_maker_clicked", true);
        args.putBoolean(DrawRouteActivity.IS_FLOW_FROM_DRAW_ROUTE_ACTIVITY, true);
        // A user latitude of 95 lies outside the -90 to 90 range. With the marker-click and
        // from-route flags set, the test expects the directions request to fail.
        args.putDouble(DrawRouteActivity.USER_LATITUDE, 95);
        args.putDouble(DrawRouteActivity.USER_LONGITUDE, 13.42);
        DrawRouteActivity activity = open(args);
        // The alert must replace the progress dialog, and its positive button must finish the
        // screen.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.route_error_message), shadowOf(alert).getMessage());
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }
}
