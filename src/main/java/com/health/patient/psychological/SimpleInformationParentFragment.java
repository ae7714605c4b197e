/*
 * Base fragment that shows a list of SimpleInformation items in a RecyclerView and passes item
 * taps to its host activity. The arguments carry a parcelable model that is read in onCreate. The
 * view's recycler_view is found in onViewCreated and wired in onActivityCreated, so the list is
 * loaded before the adapter is filled. Subclasses supply the layout, adapter, layout manager and
 * item decoration.
 */
package com.health.patient.psychological;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleInformationParentFragment extends BaseFragment {
    protected static final String PARAMS_DATA = "data";
    protected List<SimpleInformationModel.SimpleInformation> simpleInformationList;
    protected SimpleInfoOnItemClickListener simpleInfoOnItemClickListener;
    private BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> adapter;
    private RecyclerView recyclerView;

    public SimpleInformationParentFragment() {
    }

    /**
     * The host activity must implement SimpleInfoOnItemClickListener; otherwise attaching fails
     * with a ClassCastException that keeps the original cast error as its cause.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            simpleInfoOnItemClickListener = (SimpleInfoOnItemClickListener) activity;
        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException("Must implement SimpleInfoOnItemClickListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A model without infos yields an empty list; when the fragment has no arguments at all,
        // the list is left null.
        if (null != getArguments()) {
            SimpleInformationModel data = getArguments().getParcelable(PARAMS_DATA);
            if (null != data && null != data.getInfos()) {
                simpleInformationList = data.getInfos();
            } else {
                simpleInformationList = new ArrayList<>();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getMainLayoutId(), container, false);
    }

    public abstract int getMainLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) ButterKnife.findById(view, R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Wiring is skipped when the subclass layout has no recycler_view, so such a layout shows
        // no list and gets no click handling.
        if (null != recyclerView) {
            adapter = getAdapter();
            adapter.addData(simpleInformationList);
            // Declares that adapter changes do not alter the RecyclerView's own size, so it can
            // skip relaying itself out on those changes.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(getLayoutManager());
            recyclerView.addItemDecoration(getItemDecoration());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    protected abstract BaseQuickAdapter<SimpleInformationModel.SimpleInformation, BaseViewHolder> getAdapter();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    /**
     * Maps a tapped position back to its item through the adapter and forwards it to the host
     * listener set in onAttach.
     */
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            if (null != simpleInfoOnItemClickListener) {
                simpleInfoOnItemClickListener.onItemClick(adapter.getItem(i));
            }
        }
    };

    /*
    * 点击Item Listener
    * */
    public interface SimpleInfoOnItemClickListener {
        /*
        * Item Click
        * */
        void onItemClick(SimpleInformationModel.SimpleInformation itemAction);
    }
}
