/*
 * Checks both dialogs' buttons under Robolectric on one plain host activity. Every button
 * dismisses its dialog. Only DialogExit's OK calls onExit, and only DialogInternet's setting
 * button starts an activity, the Wi-Fi settings screen. Each dialog is shown twice so both of its
 * buttons are tried on the same instance.
 */
package daldetia.studio.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import daldetia.studio.barcelona.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void exitYesDismissesAndCallsOnExitNoOnlyDismisses() {
        // A one-element array lets the anonymous listener count calls, since it can only capture
        // final locals.
        final int[] exits = {0};
        DialogExit dialog = new DialogExit(activity, Typeface.DEFAULT);
        dialog.setOnDialogExit(new DialogExit.OnDialogExit() {
            @Override
            public void onExit() {
                exits[0]++;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, exits[0]);

        // Showing the dismissed dialog again proves it can be reused after either button.
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_exit_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, exits[0]);
    }

    @Test
    public void internetSetupOpensWifiSettingsCancelOnlyDismisses() {
        DialogInternet dialog = new DialogInternet(activity, Typeface.DEFAULT);
        dialog.show();
        dialog.findViewById(R.id.tv_internet_cancel).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity gives null when nothing was started, so cancel launched nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.show();
        dialog.findViewById(R.id.tv_internet_setting).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.getAction());
    }
}
