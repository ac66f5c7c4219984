/*
 * Starts MainActivity through Robolectric and checks what its onCreate sets up in
 * InsideNativeBridge. The start and logs helpers are package-level statics that AdsTest and
 * DialogsTest import, so every test there builds the activity and reads the log the same way.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obreria.mfplsc.nearme.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Clears the bridge's state from an earlier test and starts the app as the launcher does. */
    static MainActivity start() {
        // The bridge keeps ad state in static fields that outlive an activity, so each start nulls
        // the ads and clears the show flags before building a new one.
        InsideNativeBridge.GRewardVideoAd = null;
        InsideNativeBridge.GRewardVideoAdShow = false;
        InsideNativeBridge.GNativeBannerAd = null;
        InsideNativeBridge.GNativeBannerAdData = null;
        InsideNativeBridge.GNativeBannerAdShow = false;
        InsideNativeBridge.GNativeInterstitialAd = null;
        InsideNativeBridge.GNativeInterstitialAdData = null;
        // setup runs create, start, postCreate, resume and visible, so onCreate and the bridge's
        // Initialize have run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The messages logged under a tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        // Only message text is kept; level and throwable are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startHidesBothAdContainersAndReadsTheSwitchValue() {
        MainActivity activity = start();

        assertSame(activity, InsideNativeBridge.GMainActivity);
        // Both containers are expected to be GONE right after start, before any ad is asked for.
        assertEquals(View.GONE, activity.findViewById(R.id.native_banner_ad_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_Interstitial_ad_container).getVisibility());
        assertTrue(logs(InsideNativeBridge.TAG).contains("SwitchValue 1"));
    }

    @Test
    public void startGoesOnWhenTheNativeLibraryIsMissing() {
        // Moves the native library file aside so loading it fails; start must still succeed and
        // the bridge is expected to log false.
        File library = new File(System.getProperty("java.library.path"), System.mapLibraryName(""));
        File aside = new File(library.getPath() + ".aside");
        assertTrue(library.renameTo(aside));
        try {
            start();
            assertTrue(logs(InsideNativeBridge.TAG).contains("false"));
        } finally {
            // Renaming back in finally leaves the library in place for later tests, even when an
            // assert above fails.
            assertTrue(aside.renameTo(library));
        }
    }
}
