/*
 * Base class for the Robolectric tests. Before the first test of each class it makes sure a server
 * answers on local port 8765. After every test it clears EventBus's default instance, so the next
 * EventBus.getDefault() builds a fresh bus. waitFor is the polling core and nextStarted builds on
 * it. deviceAt, menuEntry and map set up, or reach, the device state that subclass tests act on.
 */
package com.galbelix.actvity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Starts the fountain service stand-in of stubs/server once, gives each test a new event bus, and
 * waits for the app's background work while the main looper and its clock run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FountainTestCase {

    /**
     * Runs once per test class. If any process already answers on the port, nothing is launched.
     * Otherwise it starts the server source file with the running JDK's java launcher, which can
     * run a single .java file directly. It then polls every 100 ms, up to 300 times (about 30 s).
     * If the server never comes up it returns anyway, and the tests fail later.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (!listening()) {
            // Output is discarded so that a full, unread pipe can never block the server process.
            final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/server/FountainServer.java").redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // Kills the server when the test JVM exits, so one server serves every test class of
            // the run.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 300 && !listening(); i++) {
                Thread.sleep(100);
            }
        }
    }

    /**
     * True once a TCP connect succeeds; try-with-resources closes the socket at once. Any
     * IOException, such as a refused connection, counts as not listening.
     */
    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the private static field through reflection. If EventBus had no field of that name,
     * getDeclaredField would throw and every test would fail in teardown.
     */
    @After
    public void dropEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Fails with "timed out" after 20 s of wall time. The first idle runs everything already
     * posted, so a condition true by then returns without sleeping. Each later round sleeps 20 ms
     * so background threads can progress, then advances the looper clock by 100 ms, which also
     * fires delayed posts. A post delayed by 2 s therefore needs about 20 rounds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Grants the location permission and puts the device, GPS on, at this position. */
    protected static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locationManager = shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // A last fix alone is not enough: SettingsApi's check looks only at whether GPS is
        // enabled.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time so this fix wins when getLastLocation picks the newest fix
        // over all providers.
        location.setTime(System.currentTimeMillis());
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * has that id.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the next screen the activity opens. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        // A one-element array, because the lambda cannot assign a local. getNextStartedActivity
        // consumes the intent, so each call returns the following started screen.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** An entry of the popup menu that is showing. */
    protected static View menuEntry(int id) {
        // A popup menu lives in its own window, outside the activity's view tree. Windows are
        // searched from the last added, so the topmost popup wins over older windows holding the
        // same id.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View entry = windows.get(i).findViewById(id);
            if (entry != null) {
                return entry;
            }
        }
        throw new AssertionError("no menu entry showing");
    }

    /**
     * Relies on getMapAsync posting its callback to the main looper, so a single idle delivers the
     * map; if the callback has not run by then, this returns null. Throws ClassCastException if
     * the fragment is not a SupportMapFragment.
     */
    protected static GoogleMap map(FragmentActivity activity, int fragmentId) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
