// Stand-in for the Honor ad SDK's AdListener (no registry here serves that SDK): each event does
// nothing unless overridden.
package com.hihonor.adsdk.base.callback;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int errorCode, String errorMsg) {
    }

    public void onAdSkip(int cancelCountdownType) {
    }

    public void onMiniAppStarted() {
    }
}
