/*
 * Loads drug orders page by page through the subclass's requestPage and shows them in a list with
 * a "more" button as its footer. onCreateView builds the list, footer and adapter, hides the
 * footer and calls load(1). Each tap on the footer calls load(mPageNo + 1). load checks the
 * network first. On a reply it hands data.list to the adapter, passing pageNo > 1 as setData's
 * second argument. It shows the footer while the adapter holds fewer rows than data.total.
 */
package com.health.patient.mydrugorder.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

import java.util.List;

/**
 * A paged list of drug orders: the first page on creation, the next one from the "load more"
 * footer, shown while fewer orders than the total are loaded. A tap opens the order's detail.
 */
public abstract class DrugOrdersBaseFragment extends Fragment {
    /**
     * Rows asked for per page; SearchDrugOrdersFragment sends it as the page size.
     */
    protected static final int PAGE_SIZE = 20;

    private ListView mListView;
    private Button mMoreButton;
    private PageNullOrErrorView mPageStatusView;
    private DrugOrderAdapter mAdapter;
    /**
     * Number of the last page that loaded. Only onSuccess sets it, so after a failed request the
     * next "more" tap asks for the same page again.
     */
    private int mPageNo = 1;

    /** Requests the given page (from 1). */
    protected abstract void requestPage(int pageNo, HttpRequestListener listener);

    /** The layout: it holds drug_orders_list and page_status_view. */
    protected int getLayoutId() {
        return R.layout.bill_drug_orders_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mListView = (ListView) view.findViewById(R.id.bill_drug_orders_list);
        mPageStatusView = (PageNullOrErrorView) view.findViewById(com.seldafen.R.id.page_status_view);
        // Inflated with the list as parent only for its layout params and not attached;
        // addFooterView attaches it below the rows.
        mMoreButton = (Button) inflater.inflate(R.layout.bill_drug_orders_more, mListView, false);
        mMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(mPageNo + 1);
            }
        });
        // Added before setAdapter, since older ListView versions reject addFooterView once an
        // adapter is set.
        mListView.addFooterView(mMoreButton);
        mAdapter = new DrugOrderAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions from the adapter's count on belong to the footer. For example, with 20
                // rows the footer is position 20 and is skipped here.
                if (position < mAdapter.getCount()) {
                    DrugOrderDetailActivity.start(getActivity(), mAdapter.getItem(position).getOrder_id());
                }
            }
        });
        // Hidden until the first reply tells whether the total exceeds the rows loaded.
        mMoreButton.setVisibility(View.GONE);
        load(1);
        return view;
    }

    private void load(final int pageNo) {
        // With no network, a first page replaces the list with the no-internet view. A later page
        // only shows a toast, so the rows already shown stay.
        if (!Utils.isNetworkAvailable(getActivity())) {
            if (pageNo == 1) {
                mListView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageStatusView);
            } else {
                Toast.makeText(getActivity(), R.string.bill_no_network, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        requestPage(pageNo, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the fragment is detached, when getString and the
                // activity are unusable, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                // Reply shape read here: data.list is an array of DrugOrder and data.total is the
                // count of all orders.
                JSONObject data = JSON.parseObject(result).getJSONObject("data");
                List<DrugOrder> orders = JSON.parseArray(data.getString("list"), DrugOrder.class);
                mPageNo = pageNo;
                mAdapter.setData(orders, pageNo > 1);
                // For example, with total 45 an adapter count of 20 shows the footer and a count
                // of 45 hides it.
                mMoreButton.setVisibility(mAdapter.getCount() < data.getIntValue("total") ? View.VISIBLE : View.GONE);
                // An empty result swaps the list for the empty-data view with the no-orders text.
                if (mAdapter.getCount() == 0) {
                    mListView.setVisibility(View.GONE);
                    PageNullOrErrorView.showResponseNullDataView(mPageStatusView, getString(R.string.bill_no_drug_orders));
                } else {
                    PageNullOrErrorView.hide(mPageStatusView, mListView);
                }
                // Called last, so the subclass sees the rows, footer and status view already
                // updated.
                onPageLoaded(data);
            }

            @Override
            public boolean onFailure(int errorCode, String msg) {
                if (!isAdded()) {
                    return true;
                }
                // The error view is shown only when nothing is on screen yet. Otherwise the loaded
                // rows stay and only the toast reports the failure.
                if (pageNo == 1 && mAdapter.getCount() == 0) {
                    mListView.setVisibility(View.GONE);
                    PageNullOrErrorView.showResponseErrorView(mPageStatusView);
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /** Called with each page's data after the rows are shown. */
    protected void onPageLoaded(JSONObject data) {
    }
}
