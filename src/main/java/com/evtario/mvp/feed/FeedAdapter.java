/*
 * Binds feed items to the rows of the home feed list. alertData replaces the whole backing list
 * and asks for a redraw. getView fills one row and reuses the recycled view when the list passes
 * one in. The image flag is fixed when the adapter is built, so every row of one adapter either
 * shows its picture or hides it.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldavio.utils.ImageUtils;

import java.util.List;

/**
 * Rows of the home feed card: title and summary, with the article's picture when showImage is set.
 */
public class FeedAdapter extends MyBaseAdapter<FeedItem> {
    private final boolean showImage;

    public FeedAdapter(Context context, boolean showImage) {
        super(context);
        this.showImage = showImage;
    }

    /**
     * The list is replaced, not extended: old items are cleared first, and a null list leaves the
     * adapter empty, which still triggers a redraw.
     */
    public void alertData(List<FeedItem> feeds) {
        mList.clear();
        if (feeds != null) {
            mList.addAll(feeds);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and every field below is set again on each call, so no
        // text from an earlier item stays behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.home_feed_item, parent, false);
        FeedItem item = getItem(position);
        ((TextView) view.findViewById(R.id.home_feed_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.home_feed_summary)).setText(item.getSummary());
        ImageView image = (ImageView) view.findViewById(R.id.home_feed_image);
        if (showImage) {
            image.setVisibility(View.VISIBLE);
            ImageUtils.setImage(item.getIcon(), image, R.drawable.home_feed_default);
        } else {
            // GONE rather than INVISIBLE, so the hidden picture takes no room in the row.
            image.setVisibility(View.GONE);
        }
        return view;
    }
}
