/*
 * Pins how MyAdapter turns videos into cards and reports clicks. Two hand-made videos go into the
 * adapter, and the adapter goes into a RecyclerView whose setAdapter here creates and binds every
 * card at once, so no layout pass is needed. Each card's views are then read back to check title,
 * grouped view count, rating bar and date, first for full values and then for short ones.
 */
package daldetia.studio.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import daldetia.studio.barcelona.R;
import daldetia.studio.mainobject.VideoObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {

    @Test
    public void cardsShowTheirVideoAndHandTheClickedCardToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised before any card is bound, as MainActivity does, since the adapter is given
        // image display options.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        // The first video has a seven-digit view count and a full timestamp; the second has a
        // three-digit count and a value without a full date, to cover the short cases.
        MyAdapter adapter = new MyAdapter(activity, Arrays.asList(video("Derby", "1234567", 90, "2026-07-30T18:00:00Z"),
                video("Cup", "999", 0, "2026-07")), new DisplayImageOptions.Builder().build(), Typeface.DEFAULT);
        final View[] clicked = {null};
        adapter.setOnRecyclerItemClickListener(new MyAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view) {
                clicked[0] = view;
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity, null);
        recyclerView.setAdapter(adapter);

        ViewGroup cards = (ViewGroup) recyclerView.getChildAt(0);
        View first = cards.getChildAt(0), second = cards.getChildAt(1);
        assertEquals("Derby", text(first, R.id.tv_item_video_name));
        // 1234567 shows as 1.234.567, with dots grouping thousands from the right; 999 below has
        // nothing to group and stays as is.
        assertEquals("1.234.567", text(first, R.id.tv_item_video_totalviews));
        // Rating feeds a bar of maximum 100, so 90 fills nine tenths of it.
        assertEquals(100, ((ProgressBar) first.findViewById(R.id.pb_item_video_rate)).getMax());
        assertEquals(90, ((ProgressBar) first.findViewById(R.id.pb_item_video_rate)).getProgress());
        // A full timestamp keeps only its date part; the second video's value without a full date
        // gives an empty date field.
        assertEquals("2026-07-30", text(first, R.id.tv_item_video_date));
        assertEquals("999", text(second, R.id.tv_item_video_totalviews));
        assertEquals("", text(second, R.id.tv_item_video_date));

        // The listener gets the card view itself, which MainActivity turns back into a position.
        second.performClick();
        assertSame(second, clicked[0]);
    }

    /**
     * Sets only the fields a card shows; thumbnail is an empty string rather than null.
     */
    private static VideoObject video(String title, String views, int rating, String date) {
        VideoObject video = new VideoObject();
        video.setTitle(title);
        video.setTotalView(views);
        video.setRating(rating);
        video.setPublishedTime(date);
        video.setThumbnail("");
        return video;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
