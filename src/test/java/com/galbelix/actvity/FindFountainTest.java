/*
 * Tests for the map screen. They cover the markers and the details dialog, and routes from the
 * device position with and without a known position. They also cover the popup menu and three
 * error paths: no network, service down, and an empty fountain list. Several steps wait, because
 * markers, dialogs and toasts appear after the activity's setup.
 */
package com.galbelix.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.galbelix.actvity.data.FountainRepository;
import com.galbelix.actvity.domain.bus.event.response.AllLatLongDomainResponse;
import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.galbelix.actvity.presentation.view.impl.activity.DrawRouteActivity;
import com.galbelix.actvity.presentation.view.impl.activity.FindFountainActivity;
import com.galbelix.actvity.presentation.view.impl.activity.HomeActivity;
import com.galbelix.actvity.presentation.view.impl.activity.WebViewActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindFountainTest extends FountainTestCase {

    private static FindFountainActivity openWithMarkers() throws Exception {
        FindFountainActivity activity = Robolectric.setupActivity(FindFountainActivity.class);
        GoogleMap map = map(activity, R.id.map1);
        // The map is ready for these tests once it holds all ten markers.
        waitFor(() -> map.getMarkers().size() == 10);
        return activity;
    }

    @Test
    public void mapShowsEveryFountainAndAMarkerOpensItsDetails() throws Exception {
        FindFountainActivity activity = openWithMarkers();
        // The marker at index 2 must carry the snippet of fountain f003, whose uid the more-info
        // tap must pass on.
        Marker marker = map(activity, R.id.map1).getMarkers().get(2);
        assertEquals("Trinkbrunnen Marienplatz", marker.getSnippet());

        map(activity, R.id.map1).performMarkerClick(marker);
        // The dialog is built after the marker tap, so the test waits for its title view before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mapTitle) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Trinkbrunnen Marienplatz", ((TextView) dialog.findViewById(R.id.mapTitle)).getText().toString());
        dialog.findViewById(R.id.moreInfoImageView).performClick();
        // uid is the extra that FountainDetailsActivity.getUId reads.
        assertEquals("f003", nextStarted(activity).getStringExtra("uid"));
    }

    @Test
    public void myLocationOpensTheRouteFromTheDevicePosition() throws Exception {
        deviceAt(52.52, 13.40);
        FindFountainActivity activity = openWithMarkers();
        activity.findViewById(R.id.myLocationButton).performClick();
        Bundle route = nextStarted(activity).getBundleExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE);
        assertEquals(52.52, route.getDouble("latitude"), 0);
        assertEquals(13.40, route.getDouble("longitude"), 0);
        // All ten fountains travel to the route screen in cluster_list.
        assertEquals(10, ((List<?>) route.getSerializable("cluster_list")).size());
    }

    @Test
    public void myLocationWithNoKnownPositionWaitsForTheFirstFix() throws Exception {
        deviceAt(52.52, 13.40);
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The position is kept before the last known GPS location is cleared, so it can be
        // delivered again below.
        Location fix = device.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        shadowOf(device).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        FindFountainActivity activity = openWithMarkers();
        activity.findViewById(R.id.myLocationButton).performClick();
        // Running the main looper's pending work shows that, with no known position, the tap
        // starts nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first position delivered after the tap is what starts the route screen.
        shadowOf(device).simulateLocation(fix);
        assertEquals(52.52, nextStarted(activity).getBundleExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE).getDouble("latitude"), 0);
    }

    @Test
    public void menuOpensFurtherInformationAndImprint() throws Exception {
        FindFountainActivity activity = Robolectric.setupActivity(FindFountainActivity.class);
        // The popup is opened afresh before each entry.
        activity.findViewById(R.id.menuImageView).performClick();
        menuEntry(R.id.furtherInformationTextView).performClick();
        // Further information leaves the app through ACTION_VIEW, while the imprint opens
        // WebViewActivity with IMPRESSUM.
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        activity.findViewById(R.id.menuImageView).performClick();
        menuEntry(R.id.imprintTextView).performClick();
        assertEquals(WebViewActivity.IMPRESSUM, nextStarted(activity).getStringExtra(WebViewActivity.FLOW_FROM));
    }

    @Test
    public void offlineAlertLeadsHomeAndTheMenuStillOpens() throws Exception {
        // The network is removed before the activity is created, so the offline alert is what its
        // setup shows.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FindFountainActivity activity = Robolectric.setupActivity(FindFountainActivity.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_internet), shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert's positive button leads Home, and the menu must still work afterwards.
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        activity.findViewById(R.id.menuImageView).performClick();
        menuEntry(R.id.imprintTextView).performClick();
        assertEquals(WebViewActivity.IMPRESSUM, nextStarted(activity).getStringExtra(WebViewActivity.FLOW_FROM));
    }

    @Test
    public void serviceDownShowsTheConnectionMessage() throws Exception {
        dropEventBus();
        // After dropEventBus, the bus gets a repository built on another base URL, and the screen
        // must then show the connection-error toast.
        EventBus.getDefault().register(new FountainRepository("http://127.0.0.1:9/"));
        FindFountainActivity activity = Robolectric.setupActivity(FindFountainActivity.class);
        String message = activity.getString(R.string.intenet_connection_error_message);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyFountainListShowsTheLocationsMessage() {
        FindFountainActivity activity = Robolectric.setupActivity(FindFountainActivity.class);
        // An empty response is posted straight onto the default bus and checked without waiting,
        // so the toast must already be shown when the post returns.
        EventBus.getDefault().post(new AllLatLongDomainResponse(new ArrayList<AllLatLongModel>()));
        assertEquals(activity.getString(R.string.all_locations_error_message), ShadowToast.getTextOfLatestToast());
    }
}
