package app.base;

import android.app.Activity;

/**
 * Base of the app's ad screens.
 */
public abstract class AdBaseActivity extends Activity {

    /**
     * Called right before the screen finishes. Does nothing here; a subclass may override it.
     */
    public void beforeFinish() {
    }
}
