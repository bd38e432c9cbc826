/*
 * Drives HTMainActivity through its lifecycle with Robolectric and checks the splash ad flow. The
 * tests cover the ad view placed in the container, the impression and click log lines, finishing
 * when the ad closes or is skipped, a failed load for an empty slot id, and the ad's release on
 * destroy. Results are read from ShadowLog and from the activity's own fields. The configured slot
 * id is saved when the test class is built and restored after each test, because one test changes
 * that global setting.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.ht.adsdk.core.config.AdConfigHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HTMainActivityTest {
    private final String slotId = AdConfigHolder.INSTANCE.getSplashSlotId();
    private final ActivityController<HTMainActivity> controller = Robolectric.buildActivity(HTMainActivity.class);

    @After
    public void restoreSlotId() {
        AdConfigHolder.INSTANCE.setSplashSlotId(slotId);
    }

    private static boolean logged(String tag, String msg) {
        // True if any captured line under the tag has exactly msg as its text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void showsTheAdInTheContainerAndReportsTheImpression() {
        // setup takes the activity to resumed and visible, so the ad view is attached to a window
        // and its impression is logged.
        HTMainActivity activity = controller.setup().get();
        assertEquals(1, activity.container.getChildCount());
        assertEquals(activity.adView, activity.container.getChildAt(0));
        assertTrue(logged(HTMainActivity.TAG, "splash show"));
        // The reporter line ends at the slot id, which shows that the activity passes a null
        // extra.
        assertTrue(logged("HT_AD_REPORT", "impression, placement=SPLASH, slotId=" + slotId));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clickReportsAClick() {
        HTMainActivity activity = controller.setup().get();
        activity.adView.performClick();
        assertTrue(logged(HTMainActivity.TAG, "splash click"));
        assertTrue(logged("HT_AD_REPORT", "click, placement=SPLASH, slotId=" + slotId));
    }

    @Test
    public void closeEmptiesTheContainerAndFinishes() {
        HTMainActivity activity = controller.setup().get();
        // Fires the close event through the activity's own listener.
        activity.adListener.onAdClosed();
        assertEquals(0, activity.container.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adEndingWhilePausedFinishesOnTheNextResume() {
        // The screen is paused before the ad ends, so removing the view must not finish it yet.
        HTMainActivity activity = controller.setup().pause().get();
        activity.adListener.onAdSkip(1);
        assertEquals(0, activity.container.getChildCount());
        assertFalse(activity.isFinishing());
        // Resuming then finishes the screen, since the ad's end was held over until the next
        // resume.
        controller.resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeWithoutTheAdEndingKeepTheScreen() {
        HTMainActivity activity = controller.setup().pause().resume().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptySlotIdLogsTheLoadFailureAndFinishes() {
        // An empty slot id makes the load fail at once with code -1; the activity logs this,
        // leaves the container empty and finishes.
        AdConfigHolder.INSTANCE.setSplashSlotId("");
        HTMainActivity activity = controller.setup().get();
        assertTrue(logged(HTMainActivity.TAG, "splash loadFail, code=-1, msg=empty slot id"));
        assertEquals(0, activity.container.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyReleasesTheAd() {
        HTMainActivity activity = controller.setup().get();
        // Keeps a reference to the ad, because destroy clears the activity's field.
        SplashExpressAd ad = activity.expressAd;
        // Destroy must drop the activity's ad and release it, and releasing it clears the ad's
        // view.
        controller.pause().stop().destroy();
        assertNull(activity.expressAd);
        assertNull(ad.getExpressAdView());
    }
}
