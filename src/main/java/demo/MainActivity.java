/*
 * Inflates the main layout, then stores this activity and three ad container views in
 * InsideNativeBridge's static fields before calling its Initialize.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.obreria.mfplsc.nearme.gamecenter.R;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        InsideNativeBridge.GMainActivity = this;
        // These lookups need setContentView to have run; before it findViewById returns null.
        InsideNativeBridge.GNativeBannerAdAdvanceContainer = findViewById(R.id.native_banner_ad_container);
        InsideNativeBridge.GNativeBannerAdSubContainer = findViewById(R.id.native_banner_ad_sub_container);
        InsideNativeBridge.GNativeInterstitialAdContainer = findViewById(R.id.native_Interstitial_ad_container);
        InsideNativeBridge.Initialize();
    }
}
