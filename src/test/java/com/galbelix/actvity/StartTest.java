/*
 * Robolectric tests of the opening screens and the info pages. The launcher screen must open
 * HomeActivity and finish itself, and Home's button must open FindFountainActivity.
 * WebViewActivity must load the bundled page chosen by FLOW_FROM and switch to the other page
 * through its popup menu.
 */
package com.galbelix.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galbelix.actvity.presentation.view.impl.activity.FindFountainActivity;
import com.galbelix.actvity.presentation.view.impl.activity.HomeActivity;
import com.galbelix.actvity.presentation.view.impl.activity.SplashActivity;
import com.galbelix.actvity.presentation.view.impl.activity.WebViewActivity;

import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends FountainTestCase {

    @Test
    public void launcherLeadsThroughHomeToTheMap() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // nextStarted advances the looper clock, so a delayed start posted by the splash still
        // arrives.
        Intent home = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the captured intent, so Home starts with whatever extras the splash gave it.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        homeActivity.findViewById(R.id.findFountainButton).performClick();
        assertEquals(FindFountainActivity.class.getName(), nextStarted(homeActivity).getComponent().getClassName());
    }

    @Test
    public void menuOpensTheImprintAndDataProtectionPages() throws Exception {
        WebViewActivity imprint = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.IMPRESSUM)).setup().get();
        assertEquals("file:///android_asset/impressum.html",
                shadowOf((WebView) imprint.findViewById(R.id.webView)).getLastLoadedUrl());

        imprint.findViewById(R.id.menuImageView).performClick();
        // Found through menuEntry because the entry sits in the popup window, not in the activity.
        menuEntry(R.id.dataProtectionTextView).performClick();
        WebViewActivity dataProtection = Robolectric.buildActivity(WebViewActivity.class, nextStarted(imprint)).setup().get();
        assertEquals("file:///android_asset/data_protection.html",
                shadowOf((WebView) dataProtection.findViewById(R.id.webView)).getLastLoadedUrl());
        // The \A delimiter matches only the start of input, so next() returns the whole file.
        String page = new Scanner(dataProtection.getAssets().open("data_protection.html")).useDelimiter("\\A").next();
        assertTrue(page.contains("<h1>Data protection</h1>"));
    }
}
