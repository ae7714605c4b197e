package com.evtario.appbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;

import java.util.List;

/**
 * Builds views shared by several screens.
 */
public class ViewUtil {

    /** How the key and the value of a mapping row are placed. */
    public enum ItemAlignmentType {
        /** Key at the left edge, value at the right edge. */
        ALIGNMENT_BOTH_SIDES
    }

    /**
     * A titled list of mapping rows. Each mapping is "key:value" text (JSON quotes and braces, as in
     * {"key":"value"}, are dropped); it is split at the first colon. The subtitle is hidden when empty.
     */
    public static View createMappingListView(Context context, String title, String subTitle,
                                             List<String> mappings, ItemAlignmentType alignmentType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.deposit_mapping_list, null);
        TextView titleView = (TextView) root.findViewById(R.id.deposit_mapping_title);
        titleView.setText(title);
        // The title is hidden when empty, just as the subtitle is.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView subTitleView = (TextView) root.findViewById(R.id.deposit_mapping_sub_title);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        LinearLayout rows = (LinearLayout) root.findViewById(R.id.deposit_mapping_rows);
        // With null mappings the view holds only the title and subtitle, and no rows.
        if (mappings != null) {
            for (String mapping : mappings) {
                // Entries without a colon are skipped, so pair below always has two elements.
                if (TextUtils.isEmpty(mapping) || !mapping.contains(":")) {
                    continue;
                }
                // Quotes and braces are removed everywhere, then only the first colon splits:
                // {"time":"10:30"} gives key time and value 10:30, and "key:" gives an empty
                // value.
                String[] pair = mapping.replaceAll("[\"{}]", "").split(":", 2);
                View row = inflater.inflate(R.layout.deposit_key_value_item, rows, false);
                TextView key = (TextView) row.findViewById(R.id.deposit_key);
                TextView value = (TextView) row.findViewById(R.id.deposit_value);
                key.setText(pair[0]);
                value.setText(pair[1]);
                // Other alignment types keep the value's default gravity.
                if (alignmentType == ItemAlignmentType.ALIGNMENT_BOTH_SIDES) {
                    value.setGravity(android.view.Gravity.END);
                }
                rows.addView(row);
            }
        }
        return root;
    }
}
