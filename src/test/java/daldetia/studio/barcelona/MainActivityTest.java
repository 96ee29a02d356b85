/*
 * Drives the whole list screen under Robolectric. It first stamps the last fetch as current so no
 * network fetch happens, then waits for the bundled cards. It then checks that a click opens the
 * video, that a click with no network shows DialogInternet and starts nothing, and that Back
 * finishes only after the exit dialog's OK.
 */
package daldetia.studio.barcelona;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import daldetia.studio.utils.DialogInternet;
import daldetia.studio.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheBundledCardsOpensAClickedVideoAndExitsOnYes() throws Exception {
        // Fetched a moment ago, so the loader reads local data and the bundled asset is all there is.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication(), "daldetia.studio.barcelona")
                .set_TimeSaved(System.currentTimeMillis() / 1000);
        // setup() runs onCreate through onResume, which starts the background load; the cards
        // arrive later through the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The RecyclerView here is a ScrollView whose single child holds the cards, so child 0 is
        // that row container.
        ViewGroup cards = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv_main)).getChildAt(0);
        // Polls at most 200 times 25 ms, about 5 seconds; the load runs on another thread, and
        // idling the main looper lets its result reach onLoadFinished.
        for (int i = 0; i < 200 && cards.getChildCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bundled data holds two videos; the second card is the one clicked below.
        assertEquals(2, cards.getChildCount());
        View card = cards.getChildAt(1);
        assertEquals("Training session", ((TextView) card.findViewById(R.id.tv_item_video_name)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_item_video_thumbnail)).getDrawable());

        card.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=bundled0002", video.getDataString());

        // With the active network removed, the same card must now show DialogInternet instead of
        // starting an activity.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        card.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogInternet);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Back alone only shows the exit dialog, so the activity is not finishing until OK is
        // clicked.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_exit_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
