package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's RecyclerView, which no reachable registry serves: a scrolling
 * list that creates and binds a holder for each item of its adapter, and does so again for all of
 * them on notifyDataSetChanged. Only the members that this project calls.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout mItems;
    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        addView(mItems);
    }

    /**
     * Ignored here, while the real RecyclerView shows nothing without one.
     */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        bindAll();
    }

    public int getChildAdapterPosition(View child) {
        return mItems.indexOfChild(child);
    }

    private void bindAll() {
        mItems.removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(mItems, 0);
            mAdapter.onBindViewHolder(holder, i);
            mItems.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            // Rebinds at once; the real one waits for the next layout.
            if (mRecyclerView != null) mRecyclerView.bindAll();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
