/*
 * Resolves an app's label in two package-manager steps. It fetches the ApplicationInfo for the
 * package name with no flags, then asks for that application's label and turns the CharSequence
 * into a String.
 */
package util

import android.content.Context
import android.content.pm.PackageManager

object AppLabelResolver {

    /**
     * The label of the installed package [pkgName], or "" when no such package is installed.
     */
    fun getAppLabel(context: Context, pkgName: String): String {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkgName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
