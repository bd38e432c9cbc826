package com.ht.adsdk.core.config

/**
 * The app's ad settings.
 */
object AdConfigHolder {
    /**
     * Slot id of the splash ad; the default is a placeholder id.
     */
    var splashSlotId: String = "ht_splash_slot"
}
