/*
 * Sends each ad message to Android's log at info level under the caller's tag.
 */
package app.log;

import android.util.Log;

/**
 * Writes the app's ad lines to Android's log.
 */
public final class AdLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
