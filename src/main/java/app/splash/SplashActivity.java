/*
 * Base screen that requests one splash ad for the configured slot, adds the returned view to a
 * container, and removes it when the ad closes, is skipped or fails to show. initListeners must
 * run before loadSplashAd, because the load passes loadListener and the callbacks use container.
 * Clicks and impressions are logged and reported against the splash slot. A flag flipped by pause
 * and resume decides when dismissIfResumed finishes the screen.
 */
package app.splash;

import app.base.AdBaseActivity;

import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.splash.SplashAdLoad;
import com.ht.adsdk.HTMainActivity;
import com.ht.adsdk.core.R;
import com.ht.adsdk.core.config.AdConfigHolder;

import app.ad.AdType;

import app.log.AdLogger;

import app.report.AdReporter;

public abstract class SplashActivity extends AdBaseActivity {
    public FrameLayout container;
    public AdListener adListener;
    public SplashAdLoadListener loadListener;
    public View adView;
    public long loadStartTime = 0;
    public SplashExpressAd expressAd;
    /**
     * True while the screen is in the foreground; dismissIfResumed can also set it while paused,
     * so that the next onResume finishes the screen.
     */
    public boolean resumed;

    public static final String TAG = "HT_AD_" + HTMainActivity.class.getSimpleName();

    public static final int TIMEOUT_MILLIS = 3000;



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release only happens if a load succeeded, and clearing the field stops a second destroy
        // from releasing the same ad again.
        if (expressAd !=null){
            expressAd.release();
            expressAd =null;
        }
    }

    public void initListeners(){
        container = findViewById(R.id.com_ht_adsdk_main_splash_container);

        loadListener = new SplashAdLoadListener() {
            @Override
            public void onFailed(String code, String msg) {
                AdLogger.log(TAG, "splash loadFail, code=" + code + ", msg=" + msg);
                // Before any successful load adView is still null, so nothing is removed here.
                removeAdView();
            }

            @Override
            public void onLoadSuccess(SplashExpressAd splashExpressAd) {
                expressAd = splashExpressAd;
                // adListener is read when this callback runs, after initListeners has assigned it
                // below, so the loaded ad receives the click, close and impression handlers.
                expressAd.setAdListener(adListener);
                adView = splashExpressAd.getExpressAdView();
                attachView();
            }
        };
        adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(TAG, "splash click");
                AdReporter.getInstance().reportClick(SplashActivity.this, AdType.AdPlacement.SPLASH, AdConfigHolder.INSTANCE.getSplashSlotId(), null);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdLogger.log(TAG, "splash onAdClosed");
                removeAdView();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdLogger.log(TAG, "splash show");
                AdReporter.getInstance().reportImpression(SplashActivity.this, AdType.AdPlacement.SPLASH, AdConfigHolder.INSTANCE.getSplashSlotId(), null);
            }

            @Override
            public void onAdImpressionFailed(final int errorCode, final String errorMsg) {
                super.onAdImpressionFailed(errorCode, errorMsg);
                AdLogger.log(TAG, "onError, code=" + errorCode + ", msg=" + errorMsg);
                removeAdView();
            }

            @Override
            public void onAdSkip(final int cancelCountdownType) {
                super.onAdSkip(cancelCountdownType);
                AdLogger.log(TAG, "splash onAdSkip");
                removeAdView();
            }

            @Override
            public void onMiniAppStarted() {
                super.onMiniAppStarted();
            }
        };
    }
    public void dismiss(){
        beforeFinish();
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: if dismissIfResumed was called while paused, the flag is true here and this
        // resume finishes the screen; after a plain pause and resume it stays false.
        if (resumed) {
            dismissIfResumed();
        }
        resumed = true;
    }
    public void dismissIfResumed() {
        // The first call only sets the flag; a later call dismisses the screen
        if (!resumed) {
            resumed = true;
            return;
        }
        // Reached only while resumed is true, meaning the screen is in the foreground or was armed
        // by an earlier call.
        dismiss();
    }

    public void loadSplashAd(){
        AdLogger.log(TAG, "loadSplashAd");
        loadStartTime = System.currentTimeMillis();
        AdSlot adSlot = new AdSlot.Builder()
                .setSlotId(AdConfigHolder.INSTANCE.getSplashSlotId())
                .setTimeOutMillis(TIMEOUT_MILLIS)
                .setLoadType(-1)
                .build();
        SplashAdLoad adLoad = new SplashAdLoad.Builder()
                .setSplashAdLoadListener(loadListener)
                .setAdSlot(adSlot).build();
        adLoad.loadAd();
    }
    public void removeAdView() {
        // Only detaches the view; adView keeps its reference and the activity stays open.
        if (adView !=null){
            container.removeView(adView);
        }
    }
    public final void attachView(){
        // Relies on container being set by initListeners and adView being set by a successful
        // load.
        container.addView(adView);
    }
}
