/*
 * Checks that MenuItemHelper's content-description and tooltip setters pass their text on to the
 * item and return the item. A dynamic proxy of SupportMenuItem plays the item: it records each
 * called method's first argument under the method's name and returns itself.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MenuItemHelperTest {

    @Test
    public void forwardersSetTheTextAndReturnTheItem() {
        Map<String, Object> set = new HashMap<>();
        // A one-element array lets the handler lambda refer to the proxy, which is assigned only
        // after the lambda is made.
        SupportMenuItem[] item = new SupportMenuItem[1];
        item[0] = (SupportMenuItem) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SupportMenuItem.class}, (proxy, method, args) -> {
                    // A later call of the same method overwrites the recorded argument.
                    set.put(method.getName(), args[0]);
                    return item[0];
                });

        MenuItem returned = MenuItemHelper.setContentDescription(item[0], "Search");
        assertSame(item[0], returned);
        assertEquals("Search", set.get("setContentDescription"));

        returned = MenuItemHelper.setTooltipText(item[0], "Find a word");
        assertSame(item[0], returned);
        assertEquals("Find a word", set.get("setTooltipText"));
    }
}
