/*
 * The list of videos is built in the background and handed back to the activity on the main
 * thread. onCreate initialises the shared image loader, wires an adapter over videoList and starts
 * loader 0. MyDataLoader is given the search link, the cache file path and the bare file name.
 * onLoadFinished refills videoList in place and refreshes the cards. A click first checks for an
 * active network, showing DialogInternet if there is none, and only then maps the card back to its
 * position in videoList. Back goes through DialogExit before finishing.
 */
package daldetia.studio.barcelona;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import daldetia.studio.mainobject.VideoObject;
import daldetia.studio.utils.DialogExit;
import daldetia.studio.utils.DialogInternet;
import daldetia.studio.utils.MyAdapter;
import daldetia.studio.utils.MyDataLoader;

/**
 * The list screen: shows the loaded videos as cards and opens the one that is clicked.
 */
public class MainActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<List<VideoObject>>, MyAdapter.OnRecyclerItemClickListener {

    /**
     * One name serves both as the cache file inside getFilesDir() and as the last MyDataLoader
     * argument, so changing it changes both.
     */
    static final String FILE_VIDEOS = "videos.json";

    /**
     * Filled in place by onLoadFinished and indexed by card position in onRecyclerItemClick, so
     * its order must match the cards; it starts empty, so no cards show until the first load ends.
     */
    List<VideoObject> videoList = new ArrayList<>();
    MyAdapter mAdapter;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The image loader is one object for the whole process; it is initialised only on the
        // first creation, and later creations such as after a rotation reuse it.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Loading, empty URI and failure all show the same placeholder, so every card gets a
        // drawable even without a thumbnail.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .build();

        mAdapter = new MyAdapter(this, videoList, options, Typeface.DEFAULT);
        mAdapter.setOnRecyclerItemClickListener(this);
        mRecyclerView = findViewById(R.id.rv_main);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // initLoader only creates or reuses loader 0; forceLoad then starts a fresh background
        // load on every onCreate.
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public Loader<List<VideoObject>> onCreateLoader(int id, Bundle args) {
        // id and args are ignored because only one loader exists.
        return new MyDataLoader(this, getString(R.string.search_link), new File(getFilesDir(), FILE_VIDEOS).getPath(), FILE_VIDEOS);
    }

    @Override
    public void onLoadFinished(Loader<List<VideoObject>> loader, List<VideoObject> data) {
        // Clearing first makes a second delivery replace the cards instead of appending to them.
        videoList.clear();
        videoList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<VideoObject>> loader) {
    }

    @Override
    public void onRecyclerItemClick(View view) {
        // getActiveNetworkInfo gives null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            new DialogInternet(this, Typeface.DEFAULT).show();
            return;
        }
        // getChildAdapterPosition gives the card's index, which is also its index in videoList.
        VideoObject video = videoList.get(mRecyclerView.getChildAdapterPosition(view));
        // The video id goes in as the v parameter of a watch URL, opened with ACTION_VIEW by
        // whatever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getVideoId())));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: finish runs only from onExit, which DialogsTest shows is
        // called on the OK button and not on cancel.
        DialogExit dialogExit = new DialogExit(this, Typeface.DEFAULT);
        dialogExit.setOnDialogExit(new DialogExit.OnDialogExit() {
            @Override
            public void onExit() {
                finish();
            }
        });
        dialogExit.show();
    }
}
