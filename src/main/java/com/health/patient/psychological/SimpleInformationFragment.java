/*
 * Shows simple-information entries as a vertical list in which each row shows only the entry's
 * name. newInstance packs the model into the fragment's arguments under PARAMS_DATA. The four
 * overrides give the parent fragment class the page layout, the row adapter, a vertical
 * LinearLayoutManager and a divider.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galberex.center.R;

/**
 * The simple-information entries as a one-column list of names.
 */
public class SimpleInformationFragment extends SimpleInformationParentFragment {

    /**
     * Stores the model as a Parcelable in the arguments Bundle, so the system keeps it if it
     * recreates the fragment.
     */
    public static SimpleInformationFragment newInstance(SimpleInformationModel data) {
        SimpleInformationFragment fragment = new SimpleInformationFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAMS_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.misc_simple_info_fragment;
    }

    @Override
    protected BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> getAdapter() {
        // The adapter starts with a null list, so it holds no rows until data are set on it.
        return new BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder>(
                R.layout.misc_simple_info_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleInformationModel.SimpleInformation item) {
                // Only the name is bound here, so the entry's url never appears in the row.
                helper.setText(R.id.misc_simple_info_name, item.getName());
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // A vertical divider draws lines between rows, which fits the vertical LinearLayoutManager
        // returned above.
        return new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
    }
}
