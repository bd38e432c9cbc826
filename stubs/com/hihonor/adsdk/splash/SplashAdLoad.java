// Stand-in for the Honor ad SDK's SplashAdLoad (no registry here serves that SDK): it answers at
// once, a failure for an empty slot id, else a placeholder ad for the slot.
package com.hihonor.adsdk.splash;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;

public class SplashAdLoad {
    private final SplashAdLoadListener listener;
    private final AdSlot adSlot;

    private SplashAdLoad(SplashAdLoadListener listener, AdSlot adSlot) {
        this.listener = listener;
        this.adSlot = adSlot;
    }

    public void loadAd() {
        String slotId = adSlot.getSlotId();
        if (slotId == null || slotId.isEmpty()) {
            listener.onFailed("-1", "empty slot id");
            return;
        }
        listener.onLoadSuccess(new SplashExpressAd(slotId));
    }

    public static class Builder {
        private SplashAdLoadListener listener;
        private AdSlot adSlot;

        public Builder setSplashAdLoadListener(SplashAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public SplashAdLoad build() {
            return new SplashAdLoad(listener, adSlot);
        }
    }
}
