/*
 * Walks the app from its launch intent. Each step builds the named activity through its full setup
 * and prints its class name and visible texts. It then follows the intent that activity started,
 * until a HomeActivity appears.
 */
package com.galbelix.actvity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbelix.actvity.presentation.view.impl.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its host runs it (the README's start command): launches the launcher
 * activity, follows each screen it opens as far as Home, and prints what each screen shows.
 */
public class AppStart extends FountainTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        while (true) {
            // The class comes from the intent's component name, so only explicit intents can be
            // followed. The cast is unchecked, which is why the warning is suppressed.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            StringBuilder shown = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), shown);
            // Each screen prints one line, shaped like [HomeActivity] followed by each visible
            // text in quotes.
            System.out.println("[" + screen.getSimpleName() + "]" + shown);
            if (activity instanceof HomeActivity) {
                return;
            }
            intent = nextStarted(activity);
        }
    }

    private static void collectTexts(View view, StringBuilder shown) {
        // isShown is true only when the view and all its ancestors are visible. Buttons and edit
        // fields are TextViews too, and the search never goes inside a TextView.
        if (view instanceof TextView && view.isShown()) {
            shown.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
