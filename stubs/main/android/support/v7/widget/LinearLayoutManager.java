package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager, which the real RecyclerView needs; the
 * stand-in RecyclerView always lays its items out in one vertical list.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Does no layout, unlike the real one.
     */
    public LinearLayoutManager(Context context) {
    }
}
