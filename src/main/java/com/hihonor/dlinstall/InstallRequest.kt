/*
 * Describes one install request for a package, and can only be made through Builder because the
 * constructor is private. Builder fills in defaults: channel -1, launcherInstallType 0, no extra
 * data and no install config. Only wifiRequired can be changed before build. The app label is
 * resolved once, when the request is created.
 */
package com.hihonor.dlinstall

import android.content.Context
import config.InstallConfig
import util.AppLabelResolver

class InstallRequest private constructor(
    private val context: Context,
    val channel: Int,
    val pkgName: String,
    private val wifiRequired: Boolean,
    private val installConfig: InstallConfig?,
    val launcherInstallType: Int,
    val extraData: String?,
) {

    /**
     * Resolved during construction from the context that build passed in.
     */
    private var appLabel: String = AppLabelResolver.getAppLabel(context, pkgName)

    val installConfigValue: InstallConfig?
        get() {
            return installConfig
        }

    override fun toString(): String {
        // Leaves out context, installConfig and appLabel.
        return "{channel=${channel}, pkgName=${pkgName}, wifiRequired=${wifiRequired}" +
                ",launcherInstallType=${launcherInstallType},extraData=${extraData}}"
    }

    class Builder(private val context: Context, private val pkgName: String) {
        private var channel: Int = -1
        private var wifiRequired: Boolean = false
        private var extraData: String? = null
        private var launcherInstallType: Int = 0

        fun setWifiRequired(required: Boolean): Builder {
            this.wifiRequired = required
            return this
        }
        fun build(): InstallRequest {
            // Prefers the application context, so the request does not hold a shorter-lived
            // context; falls back to the given one when that is null.
            val applicationContext = context.applicationContext ?: context
            // installConfig is always null from this builder.
            return InstallRequest(
                applicationContext, channel, pkgName, wifiRequired, null, launcherInstallType, extraData
            )
        }
    }

    companion object
}
