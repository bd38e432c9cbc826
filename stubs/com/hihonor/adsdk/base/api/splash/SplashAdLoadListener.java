// Stand-in for the Honor ad SDK's SplashAdLoadListener (no registry here serves that SDK).
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onFailed(String code, String msg);

    void onLoadSuccess(SplashExpressAd splashExpressAd);
}
