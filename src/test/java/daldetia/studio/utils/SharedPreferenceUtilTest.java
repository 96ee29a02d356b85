/*
 * Checks the preference defaults first. It then checks that values set on one instance are read
 * back by a freshly built one. It also checks that getInstance keeps returning the first instance
 * even when asked with another name.
 */
package daldetia.studio.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    @Test
    public void defaultsThenStoredValuesForEveryLaterCaller() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil settings = newInstance(context);
        assertFalse(settings.get_IsFullScreen());
        assertTrue(settings.get_EnableNext());
        assertEquals(0, settings.getTimeSaved());
        assertEquals(0, settings.get_RunningCount());

        settings.set_IsFullScreen(true);
        settings.set_EnableNext(false);
        settings.set_TimeSaved(1754000000L);
        settings.set_RunningCount(3);
        // The name matters only when the instance is first built; later calls return the existing
        // instance unchanged.
        assertSame(settings, SharedPreferenceUtil.getInstance(context, "other.name"));

        // A fresh instance reads back every value, so the setters write to the stored preferences
        // and not only to fields.
        settings = newInstance(context);
        assertTrue(settings.get_IsFullScreen());
        assertFalse(settings.get_EnableNext());
        assertEquals(1754000000L, settings.getTimeSaved());
        assertEquals(3, settings.get_RunningCount());
    }

    // Drops the app-wide instance, as a restart of the app does.
    private static SharedPreferenceUtil newInstance(Context context) throws Exception {
        // Clears the private static mInstance by reflection, so renaming that field breaks this
        // helper.
        Field instance = SharedPreferenceUtil.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return SharedPreferenceUtil.getInstance(context, context.getPackageName());
    }
}
