/*
 * Turns ad clicks and impressions into single info-level log lines under one fixed tag, through
 * one instance shared by the whole process. Both public methods ignore the context and hand an
 * event name to one private formatter.
 */
package app.report;

import android.content.Context;

import app.ad.AdType;
import app.log.AdLogger;

/**
 * Reports ad events. No server is set up, so each event is one log line.
 */
public final class AdReporter {
    private static final String TAG = "HT_AD_REPORT";
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    public void reportClick(Context context, AdType.AdPlacement placement, String slotId, String extra) {
        report("click", placement, slotId, extra);
    }

    public void reportImpression(Context context, AdType.AdPlacement placement, String slotId, String extra) {
        report("impression", placement, slotId, extra);
    }

    private void report(String event, AdType.AdPlacement placement, String slotId, String extra) {
        // For a click on SPLASH with slot s1 and a null extra, this logs "click, placement=SPLASH,
        // slotId=s1"; any non-null extra adds ", extra=" followed by its text.
        AdLogger.log(TAG, event + ", placement=" + placement + ", slotId=" + slotId
                + (extra == null ? "" : ", extra=" + extra));
    }
}
