/*
 * Tests the LocationFetcher singleton against Robolectric's shadow LocationManager with the GPS
 * provider enabled. setUp nulls the singleton by reflection and inits a fresh fetcher, so nothing
 * carries between tests. Tests grant permissions when needed, register or fetch, then use await to
 * wait until active or location changes before checking results.
 */
package com.ixtavio.mobad.service.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LocationFetcherTest {

    private Application app;
    private LocationManager locationManager;
    private LocationFetcher fetcher;

    @Before
    public void setUp() throws Exception {
        // Without this reset, getInstance would return the previous test's fetcher with its
        // registration and cached location.
        Field instance = LocationFetcher.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fetcher = LocationFetcher.getInstance();
        fetcher.init(app);
    }

    private void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** Waits for work on the pool threads, then runs what it posted to the main looper. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times at 20 ms, about five seconds; the assert after the loop fails the
        // test if the condition never held.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.call());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredListenerGivesTheLocationUntilUnregistered() throws Exception {
        grantPermissions();
        fetcher.register();
        // Registration is expected to finish off the calling thread, so the test waits for active
        // before simulating a fix.
        await(() -> fetcher.active.get());

        shadowOf(locationManager).simulateLocation(location(31.2, 121.5));
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new double[]{31.2, 121.5}, fetcher.obtainLocation(), 1e-9);

        fetcher.unregister();
        await(() -> !fetcher.active.get());
        shadowOf(locationManager).simulateLocation(location(40.0, 116.4));
        shadowOf(Looper.getMainLooper()).idle();
        // After unregister the fix at 40.0, 116.4 must not arrive, so the earlier 31.2, 121.5 is
        // still returned.
        assertArrayEquals(new double[]{31.2, 121.5}, fetcher.obtainLocation(), 1e-9);
    }

    @Test
    public void withoutAFixTheLastKnownLocationIsFetched() throws Exception {
        grantPermissions();
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(22.5, 114.1));

        // With no fix yet, this first call is expected to start fetching the last known location;
        // the test waits for a non-zero latitude, then asks again.
        fetcher.obtainLocation();
        await(() -> fetcher.location[0] != 0);
        assertArrayEquals(new double[]{22.5, 114.1}, fetcher.obtainLocation(), 1e-9);
    }

    @Test
    public void withoutPermissionsNothingRegisters() {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(22.5, 114.1));
        fetcher.register();
        // Without granted permissions nothing registers and obtainLocation gives 0, 0, although a
        // last known location is set.
        assertTrue(!fetcher.active.get());
        assertArrayEquals(new double[]{0, 0}, fetcher.obtainLocation(), 0);
    }
}
