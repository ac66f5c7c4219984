/*
 * Drives InsideNativeBridge's ad calls on a started MainActivity and checks three results: the
 * script calls logged under the ConchJNI tag, the visibility and text of the ad views, and the
 * MobAd log of shows and clicks. Ad loads are answered through the main looper, so each test calls
 * idle after a show request before looking. start comes from MainActivityTest and clears the
 * bridge's static ad state first.
 */
package demo;

import static demo.MainActivityTest.logs;
import static demo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obreria.mfplsc.nearme.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static List<String> script() {
        return logs("ConchJNI");
    }

    private static void idle() {
        // idleFor moves the looper clock on by 1600 ms and runs everything due by then, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    @Test
    public void rewardVideoPlaysAndRewardsAndASecondCallAsksForTips() {
        start();
        InsideNativeBridge.ShowRewardVideoAd("{\"\":\"reward-1\"}");
        // The second call comes while the first video is still loading; it is expected to produce
        // DoShowTips, logged first because the video plays only once the load is answered.
        InsideNativeBridge.ShowRewardVideoAd("{\"\":\"reward-1\"}");
        idle();

        assertEquals(Arrays.asList("XNativeBridge.DoShowTips(\"\")",
                "XNativeBridge.DoShowRewardVideoAd(\"\",false,true)"), script());
        // The show flag is expected back at false once the video has played through.
        assertEquals(false, InsideNativeBridge.GRewardVideoAdShow);
    }

    @Test
    public void rewardVideoWithoutPlacementReportsTheErrorAndBadJsonChangesNothing() {
        start();
        // Text that is not JSON is expected to leave both reward fields untouched.
        InsideNativeBridge.ShowRewardVideoAd("not json");
        assertNull(InsideNativeBridge.GRewardVideoAd);
        assertEquals(false, InsideNativeBridge.GRewardVideoAdShow);

        // An empty placement id makes the load fail, reported as error true and reward false.
        InsideNativeBridge.ShowRewardVideoAd("{\"\":\"\"}");
        idle();
        assertEquals(Arrays.asList("XNativeBridge.DoShowRewardVideoAd(\"\",true,false)"), script());
        assertEquals(false, InsideNativeBridge.GRewardVideoAdShow);
    }

    @Test
    public void bannerLoadsShowsMovesClosesAndHides() {
        MainActivity activity = start();
        View container = activity.findViewById(R.id.native_banner_ad_container);
        View sub = activity.findViewById(R.id.native_banner_ad_sub_container);

        InsideNativeBridge.ShowBanner("{\"\":\"banner-1\"}");
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The title comes from the ad data: Ad followed by the placement id.
        assertEquals("Ad banner-1", ((TextView) activity.findViewById(R.id.native_banner_ad_title_tv)).getText().toString());
        assertEquals(Arrays.asList("XNativeBridge.DoLoadBannerAdResult(false,null)",
                "XNativeBridge.DoJSUpdateBannerStyle()"), script());
        assertTrue(logs("MobAd").contains("onAdShow banner-1"));

        float centered = sub.getX();
        InsideNativeBridge.UpdateBannerStyle("{\"offx\":90,\"offy\":0}");
        // An offx of 90 is expected to move the sub-container a quarter of its width right of
        // centre: 100 px for a 400 px view, within half a pixel.
        assertEquals(centered + sub.getWidth() / 4f, sub.getX(), 0.5f);

        // Closing is expected to hide the container and ask the script to disable banner showing
        // for 60000 ms.
        activity.findViewById(R.id.native_banner_ad_close).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(script().contains("XNativeBridge.DoDisableShowBannerAd(60000)"));

        // The banner is already loaded, so this show is expected to take effect without idling the
        // looper.
        InsideNativeBridge.ShowBanner("{\"\":\"banner-1\"}");
        assertEquals(View.VISIBLE, container.getVisibility());
        InsideNativeBridge.HideBanner();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerWithoutPlacementReportsTheFailure() {
        start();
        InsideNativeBridge.ShowBanner("{\"\":\"\"}");
        idle();
        assertEquals(1, script().size());
        // Only the error flag is fixed; the failure message after it is not checked.
        assertTrue(script().get(0).startsWith("XNativeBridge.DoLoadBannerAdResult(true,"));
    }

    @Test
    public void interstitialShowsReportsClicksAndCloses() {
        MainActivity activity = start();
        View container = activity.findViewById(R.id.native_Interstitial_ad_container);

        InsideNativeBridge.ShowInteractionAd("{\"\":\"inter-1\"}");
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Ad inter-1", ((TextView) activity.findViewById(R.id.native_inter_ad_title_tv)).getText().toString());
        assertEquals(Arrays.asList("XNativeBridge.DoShowInteractionAd(true)"), script());

        activity.findViewById(R.id.native_inter_ad_click).performClick();
        assertTrue(logs("MobAd").contains("onAdClick inter-1"));

        activity.findViewById(R.id.native_inter_ad_close).performClick();
        assertEquals(View.GONE, container.getVisibility());
        // The close is the second script call, after the DoShowInteractionAd(true) from the show.
        assertEquals("XNativeBridge.DoShowInteractionAd(false)", script().get(1));

        InsideNativeBridge.ShowInteractionAd("{\"\":\"inter-1\"}");
        idle();
        InsideNativeBridge.HideInterAd();
        // assertNotEquals accepts either GONE or INVISIBLE after HideInterAd.
        assertNotEquals(View.VISIBLE, container.getVisibility());
        assertEquals("XNativeBridge.DoShowInteractionAd(false)", script().get(script().size() - 1));
    }
}
