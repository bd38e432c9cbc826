/*
 * Runs the splash ad on the launcher screen. It inflates its layout, registers the listeners and
 * only then loads the ad, in that order. Each time the parent removes the ad view, it calls
 * dismissIfResumed.
 */
package com.ht.adsdk;

import android.os.Bundle;

import app.splash.SplashActivity;

import com.ht.adsdk.core.R;

/**
 * The launcher screen: shows the splash ad and goes when the ad ends.
 */
public class HTMainActivity extends SplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_ht_adsdk_activity_main);
        initListeners();
        loadSplashAd();
    }

    @Override
    public void removeAdView() {
        super.removeAdView();
        // Runs after the parent's removal, so the ad view is already out of the container when the
        // screen is asked to close.
        dismissIfResumed();
    }
}
