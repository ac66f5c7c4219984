/*
 * Bridges game-side requests to ad SDK views and game-center calls on one Android activity,
 * holding every ad object, its loaded data and its show flag in static fields. The public Show
 * methods build each native or reward ad lazily from a placement id parsed out of a JSON string,
 * then start a load. SDK listener callbacks store the returned data, call the matching
 * view-filling method and report results back through XNativeBridge. GMainActivity must be set and
 * Initialize called before the other methods, because they read views from that activity or use
 * GMainQuery. UI work that callers may request from another thread is posted through GMainHandler.
 */
package demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obreria.mfplsc.nearme.gamecenter.R;
import com.obreria.mfplsc.nearme.gamecenter.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InsideNativeBridge {
    public static String TAG = InsideNativeBridge.class.getSimpleName();

    /**
     * Host activity in which every ad layout is looked up. It is not assigned in this class, so it
     * must be set before Initialize.
     */
    public static MainActivity GMainActivity;
    public static AQuery GMainQuery;
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread posts
     * them.
     */
    public static Handler GMainHandler = new Handler(Looper.getMainLooper());

    // 激励视频广告
    public static RewardVideoAd GRewardVideoAd;
    /**
     * Guards ShowRewardVideoAd against a second request while one is in flight. It is set just
     * before loadAd and cleared on a load failure, an unready ad, a play error, completion or
     * close.
     */
    public static boolean GRewardVideoAdShow = false;

    // 原生广告信息流
    public static NativeAdvanceAd GNativeBannerAd;
    /**
     * This outer banner view and the inner one below are read by ResizeBannerView and
     * UpdateStyleNativeBannerAd. Neither is assigned in this class, so both must be set before
     * those methods run.
     */
    public static NativeAdvanceContainer GNativeBannerAdAdvanceContainer;
    public static RelativeLayout GNativeBannerAdSubContainer;
    /**
     * Latest native banner data from the load callback. It is null until the first success and is
     * checked with isAdValid before each display.
     */
    public static INativeAdvanceData GNativeBannerAdData;
    public static long          GNativeBannerAdCloseTime;
    /**
     * True while the game wants the banner visible. The delayed show after a load and
     * UpdateStyleNativeBannerAd act only while it is set.
     */
    public static boolean       GNativeBannerAdShow = false;

    // Banner广告
    public static BannerAd GBannerAd;
    public static InterstitialAd GInterstitialAd;
    public static boolean GInterstitialAdShow = false;

    // Native插屏
    public static NativeAd GNativeInterstitialAd;
    public static INativeAdData GNativeInterstitialAdData;

    /**
     * InitBannerAd adds the standard banner view to this container, so it must be set before that
     * call.
     */
    public static RelativeLayout GBannerAdContainer;                // 底部广告容器
    public static RelativeLayout GNativeInterstitialAdContainer;

    /**
     * Native call, so it throws UnsatisfiedLinkError unless a.loadLibrary has already succeeded,
     * as it does in Initialize.
     */
    public static int RuleState() {
        return a.b();
    }

    public static void Initialize()
    {
        // The image loader must be initialized before ShowNativeBannerAd or ShowInterAd call
        // displayImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(GMainActivity));

        GMainQuery = new AQuery(GMainActivity);

        // Both ad containers start hidden and become visible only when valid ad data is shown.
        GMainActivity.findViewById(R.id.native_banner_ad_container).setVisibility(View.GONE);
        GMainActivity.findViewById(R.id.native_Interstitial_ad_container).setVisibility(View.GONE);

        // A failed load is only logged. The native switch query runs only after a successful load,
        // so that native call cannot throw UnsatisfiedLinkError.
        boolean bLoaded = a.loadLibrary();
        Log.d(TAG, bLoaded + "");
        if (bLoaded) {
            String platformName = "";
            int switchValue = a.a(platformName);
            Log.d(TAG, "SwitchValue " + switchValue);
        }
    }

    private static void ResizeBannerView() {
        // The flag makes this a one-shot resize; later calls return at once.
        if (_isResizedBannerView)
            return;
        _isResizedBannerView = true;

        // Example: an outer width of 1080 and an inner width of 720 give a scale of 1.5.
        float scale = (float) GNativeBannerAdAdvanceContainer.getWidth() / (float) GNativeBannerAdSubContainer.getWidth();
        ViewGroup.LayoutParams layoutParams = GNativeBannerAdAdvanceContainer.getLayoutParams();
        GNativeBannerAdSubContainer.setScaleX(scale);
        GNativeBannerAdSubContainer.setScaleY(scale);
        // With a scale of 1.5 the factor is 1.5 - 0.25 = 1.25, so a height of 200 becomes 250. The
        // compound assignment truncates the result back to int.
        layoutParams.height *= (1.0 * scale - (scale - 1.0f) * 0.5);
    }
    private static boolean _isResizedBannerView = false;


    private static void InitNativeInterstitialAd(String plcId) {
        // The ad is built only once, so a later call with another placement id keeps the first
        // object.
        if (GNativeInterstitialAd != null) {
            return;
        }

        GNativeInterstitialAd = new NativeAd(GMainActivity, plcId, new INativeAdListener() {

            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.d(TAG, "NativeInterstitialAd.onAdSuccess");
                // get(0) throws if the list is empty, and only the first ad is kept. A success
                // shows the ad at once, while both failure callbacks only log and send nothing to
                // XNativeBridge.
                GNativeInterstitialAdData = list.get(0);
                ShowInterAd();
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                Log.d(TAG, "NativeInterstitialAd.onAdFailed(" + nativeAdError.toString() + ")");
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
                Log.d(TAG, "NativeInterstitialAd.onAdError(" + nativeAdError.toString() + ")");
            }
        });
    }

    private static void InitInterstitialAd() {
        // The interstitial is created once. Its onAdReady callback shows it as a popup as soon as
        // it loads, and the null check guards the static field read inside the callback.
        if (GInterstitialAd != null) {
            return;
        }

        GInterstitialAd = new InterstitialAd(GMainActivity, "");
        GInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                if (GInterstitialAd != null) {
                    GInterstitialAd.showAsPopupWindow();
                }
            }
            @Override
            public void onAdClose() {
                Log.i(TAG, "Interstitial.onAdClose");
            }

            @Override
            public void onAdShow() {
                Log.i(TAG, "Interstitial.onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "Interstitial.onAdFailed(" + msg + ")");
            }

            @Override
            public void onAdFailed(int code, String error) {
                Log.i(TAG, "Interstitial.onAdFailed(Code:" + code + ",Error:" + error + ")");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "Interstitial.onAdClick");
            }
        });
    }

    private static void InitNativeBannerAd(String plcId) {
        // The banner loader is built once; later calls reuse it whatever placement id they pass.
        if (GNativeBannerAd !=null) {
            return;
        }

        GNativeBannerAd = new NativeAdvanceAd(GMainActivity, plcId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                Log.d(TAG, "NativeAdvanceAd.onAdSuccess");
                GNativeBannerAdData = list.get(0);
                // Success is reported before the ad is drawn. Drawing waits for the delayed
                // Runnable.
                XNativeBridge.DoLoadBannerAdResult(false, null);
                // After 1500 ms the ad is shown only if the game still wants the banner, so a
                // HideBanner in between prevents the show.
                GMainHandler.postDelayed(new Runnable() {
                    @Override public void run() { if (GNativeBannerAdShow) ShowNativeBannerAd();
                } }, 1500);
            }

            @Override
            public void onAdFailed(int code, String error) {
                Log.d(TAG, "NativeAdvanceAd.onAdFailed(i:" + code + error + ")");
                // The code and message are joined with no separator, so code 100 and message "x"
                // give "100x".
                XNativeBridge.DoLoadBannerAdResult(true, code + error);
            }
        });
    }

    private static void InitRewardVideoAd(String plcId) {
        // Built once. Every path that ends an attempt clears GRewardVideoAdShow, so the next
        // ShowRewardVideoAd is not refused.
        if (GRewardVideoAd != null) {
            return;
        }

        GRewardVideoAd = new RewardVideoAd(GMainActivity, plcId, new IRewardVideoAdListener() {
            @Override
            public void onReward(Object... objects) {
                // XNativeBridge receives (false, true) here, (true, false) when loading fails or
                // the ad is not ready, and (false, false) on a play error or close.
                XNativeBridge.DoShowRewardVideoAd("", false, true);
                Log.i(TAG, "RewardVideoAd.onReward()");
            }

            @Override
            public void onAdSuccess() {
                // A successful load is checked with isReady before showAd. An unready ad is
                // reported and handled like a load failure.
                if (GRewardVideoAd.isReady()) {
                    GRewardVideoAd.showAd();
                } else {
                    XNativeBridge.DoShowRewardVideoAd("", true, false);
                    GRewardVideoAdShow = false;
                }
                Log.i(TAG, "RewardVideoAd.onAdSuccesss...");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "RewardVideoAd.onAdFailed(" + msg + ")");
                XNativeBridge.DoShowRewardVideoAd("", true, false);
                GRewardVideoAdShow = false;
            }

            @Override
            public void onAdFailed(int code, String error) {
                Log.e(TAG, "RewardVideoAd.onAdFailed(Code:" + code + ", error: " + error + ")");
                XNativeBridge.DoShowRewardVideoAd("", true, false);
                GRewardVideoAdShow = false;
            }

            @Override
            public void onAdClick(long click) {
                Log.i(TAG, "RewardVideoAd.onAdClick(" + click + ")");
            }

            @Override
            public void onVideoPlayStart() {
                Log.i(TAG, "RewardVideoAd.onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                Log.i(TAG, "RewardVideoAd.onVideoPlayComplete");
                // Completion only clears the flag. The reward report comes from onReward and the
                // final report from onVideoPlayClose.
                GRewardVideoAdShow = false;
            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.i(TAG, "RewardVideoAd.onVideoPlayError(" + msg + ")");
                XNativeBridge.DoShowRewardVideoAd("", false, false);
                GRewardVideoAdShow = false;
            }

            @Override
            public void onVideoPlayClose(long click) {
                Log.i(TAG, "RewardVideoAd.onVideoPlayClose(" + click + ")");
                XNativeBridge.DoShowRewardVideoAd("", false, false);
                GRewardVideoAdShow = false;
            }

            @Override
            public void onLandingPageOpen() {
                Log.i(TAG, "RewardVideoAd.onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                Log.i(TAG, "RewardVideoAd.onLandingPageClose");
            }
        });
    }

    private static void InitBannerAd() {
        // The standard banner is created once and its listener only logs.
        if (GBannerAd != null) {
            return;
        }

        GBannerAd = new BannerAd(GMainActivity, "");
        GBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.i(TAG, "BannerAd.onAdReady");
            }
            @Override
            public void onAdClose() {
                Log.i(TAG, "BannerAd.onAdClose");
            }
            @Override
            public void onAdShow() {
                Log.i(TAG, "BannerAd.onAdShow");
            }
            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG, "BannerAd.onAdFailed(" + msg + ")");
            }
            @Override
            public void onAdFailed(int code, String error) {
                Log.i(TAG, "BannerAd.onAdFailed(i:" + code + error + ")");
            }
            @Override
            public void onAdClick() {
                Log.i(TAG, "BannerAd.onAdClick");
            }
        });
        // When getAdView returns null nothing is attached. Otherwise the view spans the container
        // width and is pinned to its bottom.
        View adView = GBannerAd.getAdView();
        if (adView != null) {
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            GBannerAdContainer.addView(adView, lp1);
        }
    }

    public static void ShowTips()
    {
    }

    public static void ShowRewardVideoAd(final String s) {
        Log.d(TAG, "ShowRewardVideoAd - " + s);
        // While a video is in flight the request is refused with a tip instead of starting a
        // second load.
        if (GRewardVideoAdShow) {
            XNativeBridge.DoShowTips("");
            return;
        }

        if (GRewardVideoAd == null) {
            try {
                // Malformed JSON or a missing key returns before the flag is set, so a later retry
                // is still allowed.
                InitRewardVideoAd(new JSONObject(s).getString(""));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        // 3000 is passed to the SDK as the fetch timeout for this load.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();

        GRewardVideoAdShow = true;
        GRewardVideoAd.loadAd(params);
    }

    public static void ShowBanner(final String s) {
        Log.d(TAG, "ShowBanner - " + s);

        // The first call builds the loader from the JSON placement id. A JSON error returns before
        // the show flag changes.
        if (GNativeBannerAd == null) {
            try {
                InitNativeBannerAd(new JSONObject(s).getString(""));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        // A new load starts only when no valid data is cached. Cached valid data is reused and
        // shown at once.
        if (GNativeBannerAdData == null || !GNativeBannerAdData.isAdValid()) {
            if (GNativeBannerAd != null) GNativeBannerAd.loadAd();
        }

        GNativeBannerAdShow = true;
        if (GNativeBannerAd != null) {
            // Without valid data this call returns early inside ShowNativeBannerAd, and the
            // delayed show in onAdSuccess takes over.
            ShowNativeBannerAd();
        }
    }
    public static void HideBanner() {
        // Clearing the flag first also stops the pending delayed show from an earlier load.
        GNativeBannerAdShow = false;
        HideNativeBannerAd();
    }

    public static void UpdateBannerStyle(final String s) {
       Log.d(TAG, "UpdateBannerStyle - " + s);

       try {
           // Expects numeric offx and offy keys. A missing key or bad JSON is logged and leaves
           // the banner where it is.
           JSONObject json = new JSONObject(s);
           UpdateStyleNativeBannerAd((float) json.getDouble("offx"), (float) json.getDouble("offy"));
       } catch (JSONException e) {
           e.printStackTrace();
           return;
       }

    }

    public static void RecreateBanner() {
        Log.d(TAG, "RecreateBanner");
        // Only a loader that already exists is reloaded. Its result replaces the stored data and
        // is shown after the delay if the banner is still wanted.
        if (GNativeBannerAd != null) {
            GNativeBannerAd.loadAd();
        }
    }

    public static void ShowInteractionAd(final String s) {
        Log.d(TAG, "ShowInteractionAd - " + s);

        // The first call builds the native interstitial from the JSON placement id. Display
        // happens later in the load callback through ShowInterAd.
        if (GNativeInterstitialAd == null) {
            try {
                InitNativeInterstitialAd(new JSONObject(s).getString(""));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }

        if (GNativeInterstitialAd != null)  {
            GNativeInterstitialAd.loadAd();

        }
    }

    public static void  NativeMoreGame() {
        // The game-center jump is posted to the main thread, so callers on any thread can use it.
        GMainHandler.post(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });
    }

    public static void  NativeContact() {
        // The contact dialog is built on the main thread. Its button listener is empty, so a click
        // only closes the dialog, as AlertDialog buttons do.
        GMainHandler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder ab = new AlertDialog.Builder(GMainActivity);
                ab.setTitle("客服联系方式：");  // 标题
                ab.setIcon(R.mipmap.ic_launcher);  // 图标
                ab.setMessage("");
                ab.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int id) { }
                });
                ab.create().show();
            }
        });
    }

    public static void  PrivacyPolicy() {
        Log.i(TAG, "PrivacyPolicy");

        // Shows a dialog that cannot be cancelled. Its agree button reports true through
        // XNativeBridge.
        GMainHandler.post(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(GMainActivity);
                builder.setMessage(R.string.privacy_policy_message);

                builder.setNegativeButton(R.string.privacy_policy_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        XNativeBridge.DoPrivacyPolicy(true);
                    }
                });
                builder.setPositiveButton(R.string.privacy_policy_view, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The full text opens in a second non-cancelable dialog. Its close button
                        // dismisses it and shows the first dialog again, so the user is returned
                        // to the choice until agreeing.
                        AlertDialog.Builder contentBuilder = new AlertDialog.Builder(GMainActivity);
                        contentBuilder.setView(R.layout.privacy_policy_content);
                        contentBuilder.setCancelable(false);//点击其他地方不消失
                        final AlertDialog contentDialog = contentBuilder.show();

                        ImageButton ibtn = (ImageButton) contentDialog.findViewById(R.id.btn_close);
                        ibtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contentDialog != null) {
                                    contentDialog.dismiss();
                                    builder.show();
                                }
                            }
                        });
                        TextView tvContent = (TextView)contentDialog.findViewById(R.id.privacy_policy_content_text);
                        tvContent.setText(R.string.privacy_policy_content);
                    }
                });
                builder.setCancelable(false);//点击其他地方不消失
                builder.show();
            }
        });
    }

    public static void ShowNativeBannerAd() {
        Log.d(TAG, "ShowNativeBannerAd -");
        // Returns without change when the data is missing or no longer valid, which is the normal
        // case while a load is still pending.
        if (GNativeBannerAdData == null || !GNativeBannerAdData.isAdValid()) return;
        Log.d(TAG, "ShowNativeBannerAd - isAdValid=true");
        GMainActivity.findViewById(R.id.native_banner_ad_container).setVisibility(View.VISIBLE);

        // Only the first icon file is used. A missing icon list or logo leaves that ImageView as
        // it was.
        if (GNativeBannerAdData.getIconFiles() != null && GNativeBannerAdData.getIconFiles().size() > 0) {
            INativeAdFile f = GNativeBannerAdData.getIconFiles().get(0);
            ImageLoader.getInstance().displayImage(f.getUrl(), ((ImageView) GMainActivity.findViewById(R.id.native_banner_ad_icon_iv)));
        }

        if (GNativeBannerAdData.getLogoFile() != null) {
            INativeAdFile f = GNativeBannerAdData.getLogoFile();
            ImageLoader.getInstance().displayImage(f.getUrl(), ((ImageView) GMainActivity.findViewById(R.id.native_banner_ad_logo_iv)));
        }


        // A null title, description or button text is shown as an empty string.
        GMainQuery.id(R.id.native_banner_ad_title_tv)
                .text(GNativeBannerAdData.getTitle() != null ? GNativeBannerAdData.getTitle() : "");
        GMainQuery.id(R.id.native_banner_ad_desc_tv)
                .text(GNativeBannerAdData.getDesc() != null ? GNativeBannerAdData.getDesc() : "");
        GMainQuery.id(R.id.native_banner_ad_click)
                .text(GNativeBannerAdData.getClickBnText() != null ? GNativeBannerAdData.getClickBnText() : "");
        GMainQuery.id(R.id.native_banner_ad_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button hides the banner and passes 60000 to DoDisableShowBannerAd. It
                // does not clear GNativeBannerAdShow, so a later reload can show the banner again.
                GMainActivity.findViewById(R.id.native_banner_ad_container).setVisibility(View.GONE);
                XNativeBridge.DoDisableShowBannerAd(60000);
            }
        });

        // The click button and the inner container are the views handed to bindToView as click
        // targets.
        List<View> clickView = new ArrayList<View>();
        clickView.add(GMainActivity.findViewById(R.id.native_banner_ad_click));
        clickView.add(GMainActivity.findViewById(R.id.native_banner_ad_sub_container));

        NativeAdvanceContainer adContainer = (NativeAdvanceContainer)GMainActivity.findViewById(R.id.native_banner_ad_container);

        GNativeBannerAdData.bindToView(GMainActivity, adContainer, clickView);

        // Called after every successful show, once the views are filled and bound.
        XNativeBridge.DoJSUpdateBannerStyle();
    }
    public static void HideNativeBannerAd() {
        GMainActivity.findViewById(R.id.native_banner_ad_container).setVisibility(View.GONE);
    }
    public static void  UpdateStyleNativeBannerAd(float offx, float offy) {
        // Example: outer width 1080, inner width 720 and offx 90 give targetoffs = 0.5 * 360 = 180
        // and a centring term of (1080 - 720) / 2 = 180, so x = 360. An offx of 180 moves the
        // inner view by half its width. Both halvings use integer division, so an odd width loses
        // half a pixel.
        if (GNativeBannerAdShow) {
            float targetoffs = offx / 180.0f * (GNativeBannerAdSubContainer.getWidth() / 2);
            float tx = (GNativeBannerAdAdvanceContainer.getWidth() - GNativeBannerAdSubContainer.getWidth()) / 2 + targetoffs;

            Log.i(TAG, String.format("",
                    tx, GNativeBannerAdAdvanceContainer.getWidth(),
                    GNativeBannerAdSubContainer.getWidth(),
                    targetoffs));

            GNativeBannerAdSubContainer.setX(tx);
            GNativeBannerAdSubContainer.requestLayout();
        }
    }

    public static void ShowInterAd() {
        // Nothing is shown for missing or invalid data.
        if (GNativeInterstitialAdData == null || !GNativeInterstitialAdData.isAdValid()) return;

        // The game is told the interstitial is open before it is drawn. The close button and
        // HideInterAd later report false.
        XNativeBridge.DoShowInteractionAd(true);

        GMainActivity.findViewById(R.id.native_Interstitial_ad_container).setVisibility(View.VISIBLE);

        // Only the first image file is used, and the logo is loaded only when present.
        if (GNativeInterstitialAdData.getImgFiles() != null && GNativeInterstitialAdData.getImgFiles().size() > 0) {
            INativeAdFile f = GNativeInterstitialAdData.getImgFiles().get(0);
            ImageLoader.getInstance().displayImage(f.getUrl(), ((ImageView) GMainActivity.findViewById(R.id.native_inter_ad_img_iv)));
        }

        if (GNativeInterstitialAdData.getLogoFile() != null) {
            INativeAdFile f = GNativeInterstitialAdData.getLogoFile();
            ImageLoader.getInstance().displayImage(f.getUrl(), ((ImageView) GMainActivity.findViewById(R.id.native_inter_ad_logo_iv)));
        }

        GMainQuery.id(R.id.native_inter_ad_title_tv).text(GNativeInterstitialAdData.getTitle() != null ? GNativeInterstitialAdData.getTitle() : "");
        GMainQuery.id(R.id.native_inter_ad_desc_tv).text(GNativeInterstitialAdData.getDesc() != null ? GNativeInterstitialAdData.getDesc() : "");

        GMainQuery.id(R.id.native_inter_ad_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GMainActivity.findViewById(R.id.native_Interstitial_ad_container).setVisibility(View.GONE);
                XNativeBridge.DoShowInteractionAd(false);
            }
        });

        GMainQuery.id(R.id.native_inter_ad_click)
                .text(GNativeInterstitialAdData.getClickBnText() != null ? GNativeInterstitialAdData.getClickBnText() : "")
                .clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GNativeInterstitialAdData.onAdClick(view);
            }
        });

        // Taps anywhere on the container count as ad clicks, not only taps on the click button.
        GMainQuery.id(R.id.native_Interstitial_ad_container).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GNativeInterstitialAdData.onAdClick(view);
            }
        });

        // The impression is reported with the container view after it has been made visible and
        // filled.
        GNativeInterstitialAdData.onAdShow(GMainActivity.findViewById(R.id.native_Interstitial_ad_container));
    }
    public static void HideInterAd() {
        View adContainer = GMainActivity.findViewById(R.id.native_Interstitial_ad_container);
        // False is reported only when the container was visible, so repeated calls notify once.
        // This hides with INVISIBLE, while the close button uses GONE.
        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.setVisibility(View.INVISIBLE);
            XNativeBridge.DoShowInteractionAd(false);
        }
    }
}
