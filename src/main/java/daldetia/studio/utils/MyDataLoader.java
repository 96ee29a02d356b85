/*
 * A background loader that builds the video list from one of three sources. If more than 12 hours
 * have passed since the saved fetch time, it downloads a search result from the given URL and
 * parses it with Gson into a VideoDraft. It then requests statistics for all returned video IDs in
 * a single call, builds a VideoObject per item, and writes the list as JSON to the storage file.
 * When the fetch is skipped, throws or yields nothing, it reads the storage file, or the bundled
 * asset when that file is missing or unreadable. Every helper writes into the shared list field,
 * which loadInBackground returns.
 */
package daldetia.studio.utils;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import daldetia.studio.mainobject.VideoObject;
import daldetia.studio.videoobjects.Item;
import daldetia.studio.videoobjects.VideoDraft;

public class MyDataLoader extends AsyncTaskLoader<List<VideoObject>> {

    /**
     * fileStorage is a filesystem path for the cached JSON, fileAsset is a name inside the app
     * assets, and dataUrl is the search URL that also serves as the base for the statistics URL.
     */
    String fileStorage, fileAsset, dataUrl;
    /**
     * Result holder shared by loadInBackground and the load helpers; each helper replaces it
     * outright.
     */
    List<VideoObject> list;
    Context pContext;
    SharedPreferenceUtil mSharedPreferenceUtils;

    public MyDataLoader(Context context, String link, String pathFile, String assetFile) {
        super(context);
        dataUrl = link;
        fileStorage = pathFile;
        fileAsset = assetFile;
        pContext = context;
        mSharedPreferenceUtils = SharedPreferenceUtil.getInstance(pContext, pContext.getPackageName());
    }

    @Override
    public List<VideoObject> loadInBackground() {
        // A fresh list on each run keeps items from an earlier run from carrying over.
        list = new ArrayList<>();

        long lastTime = mSharedPreferenceUtils.getTimeSaved();
        // The time is in seconds to match the value stored through set_TimeSaved below.
        long currentTime = System.currentTimeMillis() / 1000;

        // 43200 seconds is 12 hours; with the default saved time of 0, the first run fetches.
        if (currentTime - lastTime > 43200) {
            HttpURLConnection con = null;
            BufferedReader in = null;
            try {
                con = (HttpURLConnection) (new URL(dataUrl)).openConnection();
                con.setConnectTimeout(15000);
                con.setRequestMethod("GET");

                in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String output;
                StringBuffer response = new StringBuffer();
                while ((output = in.readLine()) != null) {
                    response.append(output);
                }
                in.close();

                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Type type = new TypeToken<VideoDraft>() {
                }.getType();
                VideoDraft mVideoDraft = gson.fromJson(response.toString(), type);


                // Parse videoId to query statistics
                String videoIdString = "";
                // Builds a comma-separated ID list; IDs a, b and c give "a,b,c,", and the trailing
                // comma is cut next.
                for (int i = 0; i < mVideoDraft.getItems().size(); i++) {
                    videoIdString = videoIdString + mVideoDraft.getItems().get(i).getId().getVideoId() + ",";
                }
                // With no items the string is empty and substring(0, -1) throws, which lands in
                // the catch and loads local data.
                videoIdString = videoIdString.substring(0, videoIdString.length() - 1);
                // Resolving a relative "videos?..." against dataUrl replaces its last path
                // segment, so the statistics request goes to the sibling videos endpoint under the
                // same path.
                String urlStatistics = new URL(new URL(dataUrl), "videos?part=statistics&id=" + videoIdString + "&key=" + "YOUR_YOUTUBE_API_KEY").toString();
                con = (HttpURLConnection) (new URL(urlStatistics)).openConnection();
                con.setConnectTimeout(15000);
                con.setRequestMethod("GET");

                in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuffer statisticResponse = new StringBuffer();
                while ((output = in.readLine()) != null) {
                    statisticResponse.append(output);
                }
                in.close();

                // Splitting on "statistics" leaves piece 0 as the text before the first statistics
                // block and piece i+1 as video i's counts, which relies on the response listing
                // videos in the requested order.
                String[] rawData = statisticResponse.toString().split("statistics");

                // Only a full page of 50 items with exactly 50 statistics blocks is used; any
                // other count writes nothing and leaves the list empty, so local data is loaded
                // below.
                if (mVideoDraft.getItems().size() == 50 && rawData.length == 51) {
                    for (int i = 0; i < 50; i++) {
                        Item item = mVideoDraft.getItems().get(i);
                        VideoObject object = new VideoObject();
                        object.setVideoId(item.getId().getVideoId());
                        object.setTitle(item.getSnippet().getTitle());
                        object.setDescription(item.getSnippet().getDescription());
                        object.setThumbnail(item.getSnippet().getThumbnails().getMedium().getUrl());
                        object.setPublishedTime(item.getSnippet().getPublishedAt().substring(0, 10));

                        // Get statistic of video
                        String each = rawData[i + 1];
                        // Each count is the text between the quoted key plus colon-space and the
                        // next quote-comma, so this depends on that exact spacing; a missing key
                        // throws, and the whole fetch falls back to local data.
                        String viewCount = each.split("\"viewCount\": \"")[1].split("\",")[0];
                        String likeCount = each.split("\"likeCount\": \"")[1].split("\",")[0];
                        String dislikeCount = each.split("\"dislikeCount\": \"")[1].split("\",")[0];
                        object.setTotalView(viewCount);
                        object.setLikeCount(likeCount);
                        object.setDislikeCount(dislikeCount);
                        // Likes as a truncated percentage of all votes: 2 likes and 1 dislike give
                        // 66. With no votes the division yields NaN, and the int cast turns that
                        // into 0.
                        object.setRating((int) ((Float.parseFloat(likeCount) / (Float.parseFloat(likeCount) + Float.parseFloat(dislikeCount))) * 100));
                        list.add(object);
                    }

                    Gson objGson = new GsonBuilder().setPrettyPrinting().create();
                    String json = objGson.toJson(list);

                    File fileStore = new File(fileStorage);
                    if (!fileStore.exists()) fileStore.createNewFile();
                    // Passing false overwrites the cache file with the new list instead of
                    // appending.
                    try (FileWriter fileWriter = new FileWriter(fileStore, false)) {
                        fileWriter.write(json);
                        fileWriter.flush();
                        fileWriter.close();
                    }
                }
                // This is reached even when the 50-item check rejects the response, so the next
                // fetch waits another 12 hours; an exception skips it.
                mSharedPreferenceUtils.set_TimeSaved(currentTime);
            } catch (Exception e) {
                loadDataLocal();
            } finally {
                try {
                    if (in != null) in.close();
                } catch (Exception ignored) {
                }
                if (con != null) con.disconnect();
            }
        }
        // Covers a skipped fetch or a rejected response; after a failure that already loaded local
        // data, it reloads only if that gave an empty list.
        if (list.size() == 0) loadDataLocal();
        return list;
    }

    /**
     * The cached storage file is preferred; the bundled asset is read only when no cache file
     * exists.
     */
    private void loadDataLocal() {
        File fileCheck = new File(fileStorage);
        if (fileCheck.exists()) {
            loadFromStorage(fileCheck);
        } else {
            loadFromAssets(fileAsset);
        }
    }

    // Load data from file storage
    private void loadFromStorage(File file) {
        try (FileInputStream fin = new FileInputStream(file)) {
            final BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fin));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferReader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            bufferReader.close();

            Gson objGson = new GsonBuilder().setPrettyPrinting().create();
            Type type = new TypeToken<ArrayList<VideoObject>>() {
            }.getType();
            list = objGson.fromJson(sb.toString(), type);
            // An empty file parses to null.
            if (list == null) loadFromAssets(fileAsset);
        } catch (Exception e) {
            loadFromAssets(fileAsset);
            e.printStackTrace();
        }
    }

    private void loadFromAssets(String fileName) {
        try (InputStream input = pContext.getAssets().open(fileName)) {
            // The buffer is sized from available() and the asset is read in a single call.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            String str = new String(buffer);

            Gson objGson = new GsonBuilder().setPrettyPrinting().create();
            Type type = new TypeToken<ArrayList<VideoObject>>() {
            }.getType();
            list = objGson.fromJson(str, type);
        } catch (Exception e) {
            // On failure the list keeps whatever value it held before.
            e.printStackTrace();
        }
    }
}
