/*
 * Checks two things under Robolectric: how the InstallRequest builder's result renders as text,
 * and how AppLabelResolver reads the label of a package installed through the shadow package
 * manager. Both tests use one activity created for each test instance.
 */
package com.hihonor.dlinstall

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.AppLabelResolver

@RunWith(RobolectricTestRunner::class)
class InstallRequestTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @Test
    fun buildKeepsWifiRequiredAndTheDefaults() {
        // Only wifiRequired is set, so the expected text shows the other fields at their defaults:
        // channel -1, launcherInstallType 0 and extraData null.
        val request = InstallRequest.Builder(activity, "com.example.store").setWifiRequired(true).build()
        assertEquals(
            "{channel=-1, pkgName=com.example.store, wifiRequired=true,launcherInstallType=0,extraData=null}",
            request.toString()
        )
    }

    @Test
    fun appLabelIsTheInstalledPackagesLabelOrEmpty() {
        val info = PackageInfo().apply {
            packageName = "com.example.store"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.store"
                nonLocalizedLabel = "Example Store"
            }
        }
        // Registers the package with Robolectric's package manager so that getApplicationInfo
        // finds it; the label lookup then returns nonLocalizedLabel.
        shadowOf(activity.packageManager).installPackage(info)
        assertEquals("Example Store", AppLabelResolver.getAppLabel(activity, "com.example.store"))
        // A package that was never installed takes the not-found path and gives an empty string.
        assertEquals("", AppLabelResolver.getAppLabel(activity, "com.example.missing"))
    }
}
