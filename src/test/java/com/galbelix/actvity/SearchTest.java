/*
 * Robolectric tests of the search screen using the PlacesGeocoder shadow: typed place names, an
 * unknown or blank name, and the own-position button. A success is checked through the started
 * intent, whose bundle under DrawRouteActivity.BUNDLE_DRAW_ROUTE carries latitude and longitude. A
 * failure is checked through the latest toast.
 */
package com.galbelix.actvity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.widget.EditText;

import com.galbelix.actvity.presentation.view.impl.activity.DrawRouteActivity;
import com.galbelix.actvity.presentation.view.impl.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = PlacesGeocoder.class)
public class SearchTest extends FountainTestCase {

    /**
     * If no screen starts, nextStarted fails with "timed out" after 20 s.
     */
    private static Bundle search(SearchActivity activity, String place) throws Exception {
        ((EditText) activity.findViewById(R.id.placeEditText)).setText(place);
        activity.findViewById(R.id.searchButton).performClick();
        return nextStarted(activity).getBundleExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE);
    }

    @Test
    public void searchedPlacesOpenTheRouteFromThere() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        Bundle route = search(activity, "Marienplatz");
        // A delta of 0 demands exactly the doubles that PlacesGeocoder put into the Address.
        assertEquals(48.1372, route.getDouble("latitude"), 0);
        assertEquals(11.5756, route.getDouble("longitude"), 0);
        // Reuses the same activity, so a second search must work too. The first intent was already
        // consumed, so this call sees the second one.
        route = search(activity, "Alexanderplatz");
        assertEquals(52.5215, route.getDouble("latitude"), 0);
        assertEquals(13.4110, route.getDouble("longitude"), 0);
    }

    @Test
    public void unknownPlaceOrEmptyFieldShowsTheMessage() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        String message = activity.getString(R.string.location_not_found_message);
        ((EditText) activity.findViewById(R.id.placeEditText)).setText("Atlantis");
        activity.findViewById(R.id.searchButton).performClick();
        // The unknown place is waited for. The blank field below is asserted straight after its
        // click, so that message must appear without any looper run.
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast so the next assertion cannot pass on it.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.placeEditText)).setText(" ");
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myPositionOpensTheRouteFromItOnceKnown() throws Exception {
        // The permission is granted but no last fix exists yet, so the first tap must show the
        // error message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        String message = activity.getString(R.string.current_location_error_message);
        activity.findViewById(R.id.searchMyLocationButton).performClick();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));

        // Gives GPS a fix, so the second tap opens the route from exactly these coordinates.
        deviceAt(52.52, 13.40);
        activity.findViewById(R.id.searchMyLocationButton).performClick();
        Bundle route = nextStarted(activity).getBundleExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE);
        assertEquals(52.52, route.getDouble("latitude"), 0);
        assertEquals(13.40, route.getDouble("longitude"), 0);
    }
}
