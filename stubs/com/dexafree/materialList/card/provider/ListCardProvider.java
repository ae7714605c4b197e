// Stand-in for the MaterialList library (com.dexafree.materialList): only the members this app calls; not the original code.
package com.dexafree.materialList.card.provider;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.galberex.center.R;

/**
 * A card showing an adapter's rows in the ListView with id uilibs_card_list, sized to all its rows.
 * A change of the adapter's data renders the card again.
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public ListCardProvider setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        return this;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        ListView listView = findViewById(view, R.id.uilibs_card_list, ListView.class);
        if (listView == null || adapter == null) {
            return;
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
