/*
 * Draws each cell of a home grid from the layout given at construction, showing the item's icon
 * with a default drawable, its localised title, and a red point only when the item asks for one.
 * The items are copied in once and not changed afterwards.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldavio.utils.ImageUtils;

import java.util.List;

/**
 * Cells of a home grid card: the item's icon, title and red point.
 */
public class SummaryGridAdapter extends MyBaseAdapter<FirstPageItemInfo> {
    private final int itemLayout;

    public SummaryGridAdapter(Context context, int itemLayout, List<FirstPageItemInfo> items) {
        super(context);
        this.itemLayout = itemLayout;
        // The references are copied into the adapter's own list, so later changes to the caller's
        // list do not reach this adapter.
        mList.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(itemLayout, parent, false);
        FirstPageItemInfo item = getItem(position);
        ((TextView) view.findViewById(R.id.home_grid_item_title))
                .setText(FirstPageItemInfo.getTitle(mContext, item.getTitle()));
        ImageUtils.setImage(item.getIcon(), (ImageView) view.findViewById(R.id.home_grid_item_icon),
                R.drawable.home_item_icon_default);
        // Set on every call because a recycled cell may still show the previous item's red point;
        // GONE also removes its space.
        view.findViewById(R.id.home_grid_item_red_point)
                .setVisibility(item.isShowRedPoint() ? View.VISIBLE : View.GONE);
        return view;
    }
}
