/*
 * A vertical row view for one home-grid item. The constructor inflates the item layout into
 * itself, keeps its icon, title and red-point views, then calls setItem to fill them. setItem can
 * be called again to show another item in the same view.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.galberex.center.R;
import com.seldavio.utils.ImageUtils;

/**
 * One row of a category page: a separator line above a group's first row, then the item's icon,
 * title and red point.
 */
public class CategoryNavigationItemView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final View redPointView;
    private FirstPageItemInfo item;

    public CategoryNavigationItemView(Context context, FirstPageItemInfo item) {
        super(context);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.home_category_navigation_item, this, true);
        iconView = (ImageView) findViewById(R.id.home_category_item_icon);
        titleView = (TextView) findViewById(R.id.home_category_item_title);
        redPointView = findViewById(R.id.home_category_item_red_point);
        setItem(item);
    }

    /** The function id of the item shown. */
    public String getType() {
        // Reads the item set last, so setItem must have run first, which the constructor ensures.
        return item.getFuncionid();
    }

    public FirstPageItemInfo getItem() {
        return item;
    }

    public void setItem(FirstPageItemInfo item) {
        this.item = item;
        titleView.setText(FirstPageItemInfo.getTitle(getContext(), item.getTitle()));
        // home_item_icon_default is passed as the fallback image for the item's icon.
        ImageUtils.setImage(item.getIcon(), iconView, R.drawable.home_item_icon_default);
        // GONE rather than INVISIBLE, so a hidden point takes no space in the row.
        redPointView.setVisibility(item.isShowRedPoint() ? VISIBLE : GONE);
    }
}
