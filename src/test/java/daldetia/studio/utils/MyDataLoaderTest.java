/*
 * Calls MyDataLoader's loadInBackground directly. A local HTTP server serves the API's search and
 * statistics answers, and the test also controls the cache file and the saved fetch time. The
 * first test shows that a full 50-item page is merged with statistics, written to the cache and
 * stamped, and that a load within 12 hours then needs no server. The second shows that a short
 * page, a cut-off cache or an empty cache each give the two-video bundled asset instead.
 */
package daldetia.studio.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import daldetia.studio.mainobject.VideoObject;
import youtube.YouTubeStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDataLoaderTest {

    Context context = RuntimeEnvironment.getApplication();
    /**
     * SharedPreferenceUtilTest shows getInstance returns one app-wide object whatever the name, so
     * this is the object the loader sees.
     */
    SharedPreferenceUtil settings = SharedPreferenceUtil.getInstance(context, context.getPackageName());
    File cache = new File(context.getFilesDir(), "videos.json");

    @Test
    public void fullPageIsFetchedAndCachedThenReadFromTheCacheWithin12Hours() throws Exception {
        // A saved time of 0 makes any cache count as stale, so the loader asks the server.
        settings.set_TimeSaved(0);
        YouTubeStandIn youTube = new YouTubeStandIn(videos(50));
        List<VideoObject> list = load(youTube.searchLink());
        long now = System.currentTimeMillis() / 1000;

        // All 50 results come back; the last one shows the id, title and medium thumbnail taken
        // from search, the timestamp cut to its date, viewCount 1049 as totalView, and rating 90
        // when likes are 90 and dislikes 10.
        assertEquals(50, list.size());
        VideoObject last = list.get(49);
        assertEquals("video49", last.getVideoId());
        assertEquals("Title 49", last.getTitle());
        assertEquals("http://127.0.0.1/49.jpg", last.getThumbnail());
        assertEquals("2026-07-31", last.getPublishedTime());
        assertEquals("1049", last.getTotalView());
        assertEquals(90, last.getRating());
        // The cache is pretty-printed JSON, hence the space after each colon, and it keeps
        // description and dislikeCount even though VideoObject has no getters for them.
        String cached = new String(Files.readAllBytes(cache.toPath()), "UTF-8");
        assertTrue(cached.contains("\"description\": \"About 49\"") && cached.contains("\"dislikeCount\": \"10\""));
        // The saved time is in seconds, as in the value MainActivityTest stores.
        assertTrue(now - settings.getTimeSaved() < 5);

        // With the server stopped, the second load can succeed only from the cache written just
        // before.
        youTube.stop();
        list = load(youTube.searchLink());
        assertEquals(50, list.size());
        assertEquals("Title 49", list.get(49).getTitle());
    }

    @Test
    public void shortPageOrBrokenCacheGivesTheBundledAsset() throws Exception {
        settings.set_TimeSaved(0);
        // Three results fall short of the 50 asked for, and the loader gives the bundled list
        // instead.
        YouTubeStandIn youTube = new YouTubeStandIn(videos(3));
        assertBundled(load(youTube.searchLink()));
        youTube.stop();

        // With the server stopped, a cut-off cache file and then an empty one each still give the
        // bundled list.
        FileWriter writer = new FileWriter(cache);
        writer.write("[{\"title\": ");
        writer.close();
        assertBundled(load(youTube.searchLink()));

        new FileWriter(cache).close();
        assertBundled(load(youTube.searchLink()));
    }

    private List<VideoObject> load(String link) {
        return new MyDataLoader(context, link, cache.getPath(), "videos.json").loadInBackground();
    }

    private static void assertBundled(List<VideoObject> list) {
        assertEquals(2, list.size());
        assertEquals("Match highlights", list.get(0).getTitle());
    }

    private static List<YouTubeStandIn.Video> videos(int count) {
        List<YouTubeStandIn.Video> videos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            videos.add(new YouTubeStandIn.Video("video" + i, "Title " + i, "About " + i, "2026-07-31T18:00:00Z",
                    "http://127.0.0.1/" + i + ".jpg", String.valueOf(1000 + i), "90", "10"));
        }
        return videos;
    }
}
