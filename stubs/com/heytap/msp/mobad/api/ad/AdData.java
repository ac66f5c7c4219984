/* Stand-in for the ad SDK (an ad service, not rebuilt here): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/** One ad built from its placement id; its files are drawable:// URLs, so they load offline. */
final class AdData implements INativeAdData, INativeAdvanceData {
    static final String TAG = "MobAd";
    static final int NO_AD_CODE = 1001;
    static final String NO_AD_MSG = "no ad for an empty placement id";

    interface Answer {
        void onAd(AdData ad);

        void onFailed(int code, String msg);
    }

    /** Answers a load later on the main looper, as the ad service's network answer would. */
    static void load(final String posId, final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    answer.onFailed(NO_AD_CODE, NO_AD_MSG);
                } else {
                    answer.onAd(new AdData(posId));
                }
            }
        });
    }

    final String posId;

    private AdData(String posId) {
        this.posId = posId;
    }

    private static List<INativeAdFile> file(final int drawableId) {
        return Collections.<INativeAdFile>singletonList(new INativeAdFile() {
            @Override
            public String getUrl() {
                return "drawable://" + drawableId;
            }
        });
    }

    @Override
    public boolean isAdValid() {
        return true;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return file(android.R.drawable.ic_menu_gallery);
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return file(android.R.drawable.ic_dialog_info);
    }

    @Override
    public INativeAdFile getLogoFile() {
        return file(android.R.drawable.star_on).get(0);
    }

    @Override
    public String getTitle() {
        return "Ad " + posId;
    }

    @Override
    public String getDesc() {
        return "An ad for placement " + posId;
    }

    @Override
    public String getClickBnText() {
        return "Open " + posId;
    }

    @Override
    public void onAdShow(View view) {
        Log.i(TAG, "onAdShow " + posId);
    }

    @Override
    public void onAdClick(View view) {
        Log.i(TAG, "onAdClick " + posId);
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        onAdShow(container);
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick(v);
                }
            });
        }
    }
}
