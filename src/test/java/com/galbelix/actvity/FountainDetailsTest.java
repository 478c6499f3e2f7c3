/*
 * Tests for the details screen, opened with a uid extra. A known fountain must show its name,
 * address and picture, and an unknown one a toast. The menu must lead to the map.
 */
package com.galbelix.actvity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.galbelix.actvity.presentation.view.impl.activity.FindFountainActivity;
import com.galbelix.actvity.presentation.view.impl.activity.FountainDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FountainDetailsTest extends FountainTestCase {

    private static FountainDetailsActivity open(String uId) {
        return Robolectric.buildActivity(FountainDetailsActivity.class, new Intent().putExtra("uid", uId)).setup().get();
    }

    @Test
    public void detailsShowEachFountainWithItsPicture() throws Exception {
        String[][] fountains = {
                {"f001", "Trinkbrunnen Brandenburger Tor", "Pariser Platz 1, 10117 Berlin"},
                {"f003", "Trinkbrunnen Marienplatz", "Marienplatz 8, 80331 München"}};
        // Each pass opens a new activity, and the lambdas read this pass's array and activity,
        // which are effectively final.
        for (String[] fountain : fountains) {
            FountainDetailsActivity activity = open(fountain[0]);
            waitFor(() -> fountain[1].equals(text(activity, R.id.nameTextView)));
            assertEquals(fountain[2], text(activity, R.id.addressTextView));
            // The picture loads separately, so the test waits until the image view holds a
            // drawable.
            waitFor(() -> ((ImageView) activity.findViewById(R.id.fountainImageView)).getDrawable() != null);
        }
    }

    @Test
    public void unknownFountainShowsTheDetailsMessage() throws Exception {
        // An id with no fountain behind it must end in the details error toast.
        FountainDetailsActivity activity = open("f999");
        String message = activity.getString(R.string.fountain_details_error_message);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void menuLeadsToTheMap() throws Exception {
        FountainDetailsActivity activity = open("f001");
        activity.findViewById(R.id.menuImageView).performClick();
        // Choosing find-fountain must start FindFountainActivity, through gotoFindFountain.
        menuEntry(R.id.findFountainTextView).performClick();
        assertEquals(FindFountainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
