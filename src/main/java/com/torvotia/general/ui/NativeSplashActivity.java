/*
 * Builds an empty full-screen container and hands it to the shared NativeAdManager with the native
 * ad template; the activity lasts only while that ad is on screen.
 */
package com.torvotia.general.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.monster.draw.creatures.fight.R;
import com.torvotia.general.ad.AdShowCallback;
import com.torvotia.general.ad.NativeAdHelper;
import com.torvotia.general.ad.NativeAdManager;

import common.Analytics;

/**
 * Shows the ready native ad full screen when the player comes back to the game; the ad's close
 * ends it.
 */
public class NativeSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        NativeAdManager manager = NativeAdHelper.manager;
        // With no manager or no ready ad, the activity closes at once, before anything is drawn.
        if (manager == null || !manager.isReady()) {
            finish();
            return;
        }
        manager.show(this, container, R.layout.native_ad_template, new AdShowCallback() {
            @Override
            public void onShown() {
                // ready is cleared only when the ad is actually shown, not on an error.
                NativeAdHelper.ready.set(false);
                Analytics.logEvent("adNatShow", Bundle.EMPTY);
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                finish();
            }

            // Both a close and a show error end the activity, so the player returns to the game
            // either way.
            @Override
            public void onError(String e) {
                finish();
            }
        });
    }
}
