/*
 * Shows each medical-examination entry as an icon and a title, passing misc_tijian_icon to the
 * image loader as the fallback picture; alertData replaces all entries and redraws the grid.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.bean.CommonList;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldavio.utils.ImageUtils;

import java.util.List;

/**
 * Grid cells of the medical-examination entries: icon and title. Each cell is tagged with its
 * entry, which the presenter reads on a tap.
 */
public class TijianInfoAdapter extends MyBaseAdapter<CommonList> {

    public TijianInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing before adding makes a refresh replace the entries; the list must not be null.
     */
    public void alertData(List<CommonList> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.misc_tijian_item, parent, false);
        CommonList item = getItem(position);
        ImageUtils.setImage(item.getIcon(), (ImageView) view.findViewById(R.id.misc_tijian_icon),
                R.drawable.misc_tijian_icon);
        ((TextView) view.findViewById(R.id.misc_tijian_title)).setText(item.getTitle());
        // The tag is reset on every call, so a recycled cell carries the entry it now shows, not
        // the one it showed before.
        view.setTag(item);
        return view;
    }
}
