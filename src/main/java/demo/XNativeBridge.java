/*
 * Each public method passes its arguments to CallScript, which serializes them with org.json and
 * has ConchJNI run the resulting script text; nothing comes back to the caller.
 */
package demo;

import org.json.JSONArray;

import java.util.Arrays;

import layaair.game.browser.ConchJNI;

/** Answers the game's script: each call becomes one script call, XNativeBridge.<Method>(<arguments as JSON>). */
public class XNativeBridge {

    private static void CallScript(String method, Object... args) {
        // The arguments become a JSON array whose brackets are cut off: (false, null) gives
        // "false,null", strings arrive as quoted JSON literals, and no arguments give empty
        // parentheses.
        String json = new JSONArray(Arrays.asList(args)).toString();
        ConchJNI.RunJS("XNativeBridge." + method + "(" + json.substring(1, json.length() - 1) + ")");
    }

    public static void DoLoadBannerAdResult(boolean error, String msg) {
        CallScript("DoLoadBannerAdResult", error, msg);
    }

    public static void DoShowRewardVideoAd(String msg, boolean error, boolean reward) {
        CallScript("DoShowRewardVideoAd", msg, error, reward);
    }

    public static void DoShowTips(String msg) {
        CallScript("DoShowTips", msg);
    }

    public static void DoDisableShowBannerAd(int time) {
        CallScript("DoDisableShowBannerAd", time);
    }

    public static void DoJSUpdateBannerStyle() {
        CallScript("DoJSUpdateBannerStyle");
    }

    public static void DoShowInteractionAd(boolean show) {
        CallScript("DoShowInteractionAd", show);
    }

    public static void DoPrivacyPolicy(boolean agree) {
        CallScript("DoPrivacyPolicy", agree);
    }
}
