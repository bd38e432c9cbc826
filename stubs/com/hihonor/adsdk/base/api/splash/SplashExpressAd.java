// Stand-in for the Honor ad SDK's SplashExpressAd (no registry here serves that SDK): its view is a
// plain placeholder, a solid colour with "Ad" and the slot id, made with the application context.
// It reports an impression when the view is attached to a window and a click when it is clicked;
// close, skip and impression failure come from the real SDK alone.
package com.hihonor.adsdk.base.api.splash;

import android.app.ActivityThread;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hihonor.adsdk.base.callback.AdListener;

public class SplashExpressAd {
    private View adView;
    private AdListener adListener;

    public SplashExpressAd(String slotId) {
        TextView view = new TextView(ActivityThread.currentApplication());
        view.setText("Ad " + slotId);
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF283593);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = view;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public View getExpressAdView() {
        return adView;
    }

    public void release() {
        adView = null;
        adListener = null;
    }
}
