/*
 * Holds the items, cell layout and click listener set through chained setters, then on each render
 * builds a fresh grid adapter from them and attaches the listener. itemLayout stays 0 until
 * setItemLayout is called, and render passes it straight to the adapter, which inflates cells from
 * it, so it must be set before the card is rendered.
 */
package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.galberex.center.R;
import com.health.patient.tabsummary.SummaryGridAdapter;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Card with one group of home function items in a grid (view id home_grid of the card layout), each
 * cell drawn from the item layout.
 */
public class SummaryGridCardProvider extends CardProvider<SummaryGridCardProvider> {
    /**
     * A private copy: setItems clears it first so repeated calls replace rather than accumulate,
     * and a null argument leaves it empty.
     */
    private final List<FirstPageItemInfo> items = new ArrayList<>();
    private int itemLayout;
    private AdapterView.OnItemClickListener onItemClickListener;

    public SummaryGridCardProvider setItems(List<FirstPageItemInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
        return this;
    }

    public SummaryGridCardProvider setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
        return this;
    }

    public SummaryGridCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        ExpandableHeightGridView grid = findViewById(view, R.id.home_grid, ExpandableHeightGridView.class);
        grid.setExpanded(true);
        // A new adapter per render copies the current items, so a render after setItems shows the
        // new group without touching an older adapter.
        grid.setAdapter(new SummaryGridAdapter(getContext(), itemLayout, items));
        grid.setOnItemClickListener(onItemClickListener);
    }
}
