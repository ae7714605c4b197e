/*
 * Feeds the base fragment's paged list with search results. The searched mobile travels in the
 * arguments bundle, and each page request sends it with the page number, PAGE_SIZE and the current
 * user's token.
 */
package com.health.patient.mydrugorder.v2.search;

import android.os.Bundle;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.mydrugorder.v2.DrugOrdersBaseFragment;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

/**
 * The drug orders of the searched mobile, page by page.
 */
public class SearchDrugOrdersFragment extends DrugOrdersBaseFragment {
    private static final String ARG_DATA = "data";

    /**
     * Arguments are used so the model is restored when the system recreates the fragment.
     */
    public static SearchDrugOrdersFragment newInstance(SearchDrugOrdersModel model) {
        SearchDrugOrdersFragment fragment = new SearchDrugOrdersFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestPage(int pageNo, HttpRequestListener listener) {
        // Read anew on each request; a fragment built without newInstance has no arguments and
        // cannot request.
        SearchDrugOrdersModel model = getArguments().getParcelable(ARG_DATA);
        new EvtarioHttpRequestUtil(getActivity()).searchDrugOrderList(model.getMobile(), pageNo, PAGE_SIZE,
                AppSharedPreferencesHelper.getCurrentUserToken(), listener);
    }
}
