/*
 * Shows one kind of drug order (1 pending payment, 2 finished) as a paged list whose paging lives
 * in DrugOrdersBaseFragment. This class supplies the layout through getLayoutId and each page's
 * request through requestPage, using the type that newInstance stores in the arguments. A mobile
 * search above the list calls search, which asks for the first page of orders for that mobile. A
 * total of 0 shows a toast; otherwise the patient name and mobile from the response open
 * SearchDrugOrdersResultActivity.
 */
package com.health.patient.mydrugorder.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersModel;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersResultActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * The drug orders of one kind (1 pending payment, 2 finished), with a search by mobile on top that
 * opens the found patient's orders.
 */
public class DrugOrderListFragment extends DrugOrdersBaseFragment {
    /**
     * Written by newInstance and read on every requestPage.
     */
    private static final String ARG_TYPE = "type";

    /**
     * The type goes into the arguments so it is kept when the system recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        DrugOrderListFragment fragment = new DrugOrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_drug_order_list_fragment;
    }

    @Override
    protected void requestPage(int pageNo, HttpRequestListener listener) {
        // The page number comes from the base class, and the page size is its PAGE_SIZE.
        new EvtarioHttpRequestUtil(getActivity()).getDrugOrderList(getArguments().getInt(ARG_TYPE), pageNo, PAGE_SIZE,
                AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The search views are looked up in the view super returns, so that layout must contain
        // them.
        final EditText mobileView = (EditText) view.findViewById(R.id.bill_drug_order_search_mobile);
        view.findViewById(R.id.bill_drug_order_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is only spaces trims to empty and gets the hint toast instead of a
                // request.
                search(mobileView.getText().toString().trim());
            }
        });
        return view;
    }

    /** Looks the mobile up; found orders open the search result screen, otherwise a toast says why. */
    private void search(final String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(getActivity(), R.string.bill_search_mobile_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only page 1 is fetched; the response is used just for its total, patient name and
        // mobile.
        new EvtarioHttpRequestUtil(getActivity()).searchDrugOrderList(mobile, 1, PAGE_SIZE,
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The fragment may have been detached while the request ran, and
                        // getActivity would then be null.
                        if (!isAdded()) {
                            return;
                        }
                        JSONObject data = JSON.parseObject(result).getJSONObject("data");
                        // getIntValue gives 0 when total is missing, so a missing total counts as
                        // no orders found.
                        if (data.getIntValue("total") == 0) {
                            Toast.makeText(getActivity(), R.string.bill_no_drug_orders_found, Toast.LENGTH_SHORT).show();
                        } else {
                            // The name and mobile passed on come from the response, not from the
                            // typed text.
                            SearchDrugOrdersResultActivity.start(getActivity(),
                                    new SearchDrugOrdersModel(data.getString("patient_name"), data.getString("mobile")));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                        // Reports the failure as handled even when the fragment is detached and no
                        // toast is shown.
                        return true;
                    }
                });
    }
}
