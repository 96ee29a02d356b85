/*
 * A RecyclerView adapter that shows a list of VideoObject entries as cards. onCreateViewHolder
 * inflates each card with a click handler that hands the clicked view to the listener set through
 * setOnRecyclerItemClickListener. onBindViewHolder fills the holder from the item at that
 * position: title, a dot-grouped view count, a 0–100 rating bar, the date part of the publish
 * time, and a thumbnail loaded through the Universal Image Loader singleton. The constructor's
 * list is kept by reference, so changes made by the caller show once the adapter is notified.
 */
package daldetia.studio.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import daldetia.studio.barcelona.R;
import daldetia.studio.mainobject.VideoObject;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    DisplayImageOptions pOptions;
    ImageLoader pImageLoader;
    OnRecyclerItemClickListener listener;
    Context pContext;
    Typeface fontApp;

    /**
     * Caches each card's child views once per inflated card, so binding needs no further lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTotalView, tvDate;
        ImageView ivThumbnail;
        ProgressBar mProgressBar;
        RelativeLayout layoutRate;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tv_item_video_name);
            this.tvTotalView = itemView.findViewById(R.id.tv_item_video_totalviews);
            this.ivThumbnail = itemView.findViewById(R.id.iv_item_video_thumbnail);
            this.mProgressBar = itemView.findViewById(R.id.pb_item_video_rate);
            layoutRate = itemView.findViewById(R.id.layout_item_video_rate);
            tvDate = itemView.findViewById(R.id.tv_item_video_date);
        }
    }

    /**
     * Read by position on every bind and sized by getItemCount.
     */
    private List<VideoObject> dataSet;

    public MyAdapter(Context context, List<VideoObject> data, DisplayImageOptions options, Typeface typeface) {
        pContext = context;
        this.dataSet = data;
        pOptions = options;
        // getInstance returns the library's shared loader, which has to be configured with init
        // before displayImage is called.
        pImageLoader = ImageLoader.getInstance();
        fontApp = typeface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_layout, parent, false);

        // The listener gets the card's root view, not a position, and it is read at click time, so
        // it can be set after the cards exist but before the first click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecyclerItemClick(v);
            }
        });

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        // Load title
        holder.tvName.setText(dataSet.get(listPosition).getTitle());
        holder.tvName.setTypeface(fontApp, Typeface.BOLD);

        // Set total views
        holder.tvTotalView.setText(getEditedTotalView(dataSet.get(listPosition).getTotalView()));
        holder.tvTotalView.setTypeface(fontApp, Typeface.BOLD);

        // Load rate
        holder.mProgressBar.setMax(100);
        holder.mProgressBar.setProgress(dataSet.get(listPosition).getRating());

        // Published time
        holder.tvDate.setText(getEditedPublishDate(dataSet.get(listPosition).getPublishedTime()));
        holder.tvDate.setTypeface(fontApp, Typeface.BOLD);


        // Load thumbnail
        // Always called, even on reuse, so a recycled card gets the new image rather than the old
        // one.
        pImageLoader.displayImage(dataSet.get(listPosition).getThumbnail(), holder.ivThumbnail, pOptions);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // Interface to handle event click in RecyclerView
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(View view);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listen) {
        listener = listen;
    }

    // Get date published
    private String getEditedPublishDate(String publishedTime) {
        // Keeps the first ten characters, the yyyy-MM-dd part of an ISO-8601 timestamp, and shows
        // an empty string for null or shorter input.
        if (publishedTime == null || publishedTime.length() < 10) return "";
        return publishedTime.substring(0, 10);
    }

    // Get total view
    private String getEditedTotalView(String totalView) {
        // Walks the digits right to left with count as the index from the right, putting a dot
        // before every third digit. Trace of "1234567": count 0 gives "7", counts 1 and 2 give
        // "567", count 3 gives "4.567", and count 6 ends at "1.234.567". An empty string gives "".
        int count = -1;
        String result = "";
        for (int i = totalView.length() - 1; i >= 0; i--) {
            count++;
            // The rightmost digit is skipped here because count 0 would otherwise pass the modulo
            // test and add a trailing dot.
            if (count == 0) {
                result = totalView.charAt(i) + result;
                continue;
            }
            if ((count % 3) == 0) {
                result = "." + result;
            }
            result = totalView.charAt(i) + result;
        }
        return result;
    }
}
