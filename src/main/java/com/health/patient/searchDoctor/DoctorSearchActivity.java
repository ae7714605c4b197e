/*
 * Each text edit calls syncData, which cancels this screen's tagged requests, resets the paging
 * state and clears the list before search asks for page 1. The search callbacks either replace the
 * adapter's rows or add to them. The scroll listener and the request callbacks share mPageNo,
 * mHasMore and mLoading, so only one page request is out at a time, and paging stops once the
 * adapter holds the server's total. search goes through mRequest, which initData builds and tags.
 */
package com.health.patient.searchDoctor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosdetail.DoctorListAdapter;
import com.health.patient.videodiagnosis.common.AbsPatientParentActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.Collections;
import java.util.List;

/**
 * Searches the hospital's doctors by keyword (func hospitalDoctorSearch) as the user types, a page
 * at a time: scrolling to the end loads the next page. A doctor opens the doctor's detail screen;
 * no match shows the empty page with the keyword.
 */
public class DoctorSearchActivity extends AbsPatientParentActivity {
    /**
     * Doctors asked for per page. With a total of 45, pages 1, 2 and 3 bring 20, 20 and 5 doctors,
     * and mHasMore turns false once the adapter holds 45.
     */
    private static final int PAGE_SIZE = 20;

    private EditText mSearchEdit;
    private ListView mListView;
    private final DoctorListAdapter mAdapter = new DoctorListAdapter();
    private EvtarioHttpRequestUtil mRequest;
    /**
     * The tag joins the class tag and this instance's identity hash, so cancelling by tag drops
     * only this screen's requests.
     */
    private final String mRequestTag = TAG + "@" + Integer.toHexString(hashCode());

    /** The page last loaded for the current keyword, and whether more pages follow it. */
    private int mPageNo;
    private boolean mHasMore;
    /**
     * True while a page request is out. onScroll keeps firing while the last row stays visible,
     * and this flag stops it from sending the same page twice.
     */
    private boolean mLoading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorSearchActivity.class));
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.search_doctor_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchEdit = (EditText) findViewById(R.id.search_edit_text);
        mListView = (ListView) findViewById(R.id.search_doctor_list);
        mListView.setAdapter(mAdapter);
        // The adapter handles row taps itself.
        mListView.setOnItemClickListener(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This runs when the last row comes into view. The check totalItemCount > 0 keeps
                // an empty list from paging, and mHasMore and mLoading stop repeated or useless
                // requests.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && mHasMore && !mLoading) {
                    search(mPageNo + 1);
                }
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts the search from page 1 without the full-screen progress
                // view.
                syncData(false);
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mRequest = new EvtarioHttpRequestUtil(this);
        mRequest.setRequestTag(mRequestTag);
    }

    @Override
    protected View getContentView() {
        return mListView;
    }

    /**
     * Searches the current keyword from its first page; an empty box clears the results.
     */
    @Override
    protected void syncData(boolean isShowLoadingView) {
        // Cancelling first keeps an answer for the old keyword or page from landing after the list
        // is cleared.
        HttpRequestUtil.cancelRequestsByTag(mRequestTag);
        // The paging state is reset for the new keyword, so a true mLoading left by the cancelled
        // request cannot block loading on scroll.
        mLoading = false;
        mHasMore = false;
        mAdapter.setDoctors(Collections.<DoctorInfo>emptyList());
        // Input made only of spaces trims to empty, so the screen just shows the cleared list.
        if (getKeyword().isEmpty()) {
            showContentView();
            return;
        }
        if (isShowLoadingView) {
            showProgress();
        }
        search(1);
    }

    private String getKeyword() {
        return mSearchEdit.getText().toString().trim();
    }

    private void search(final int pageNo) {
        // When there is no network, no request is sent and mLoading keeps its current value.
        if (!isNetworkAvailable()) {
            hideProgress();
            showNoInternetView();
            return;
        }
        // The keyword is captured at send time, so the answer can be compared with the box's
        // current text.
        final String keyword = getKeyword();
        mLoading = true;
        mRequest.searchDoctorArray(pageNo, PAGE_SIZE, keyword, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (!keyword.equals(getKeyword())) {
                            // An answer for a keyword since edited; the search for the new one is on its way.
                            return;
                        }
                        hideProgress();
                        mLoading = false;
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // doctor_array is a JSON string inside the data object, and it is parsed
                        // into DoctorInfo objects.
                        List<DoctorInfo> doctors = JSON.parseArray(data.getString("doctor_array"), DoctorInfo.class);
                        // The page number is recorded only on success, so after a failure the next
                        // scroll asks again for the same page number.
                        mPageNo = pageNo;
                        // Page 1 replaces the rows and later pages add to them.
                        if (pageNo == 1) {
                            mAdapter.setDoctors(doctors);
                        } else {
                            mAdapter.addDoctors(doctors);
                        }
                        // For example, with a total of 25: after page 1 the count is 20 < 25, so
                        // more pages follow; after page 2 the count is 25, so paging stops.
                        mHasMore = mAdapter.getCount() < data.getIntValue("total");
                        // When the keyword matches nothing at all, the empty page replaces the
                        // list, with the keyword put into search_doctor_none.
                        if (mAdapter.getCount() == 0) {
                            PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView,
                                    getString(R.string.search_doctor_none, keyword));
                            hideContentView();
                        } else {
                            showContentView();
                        }
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        hideProgress();
                        mLoading = false;
                        // Only a failure on the first page swaps the list for the error view. A
                        // failed later page keeps the rows already loaded and only shows the
                        // message.
                        if (pageNo == 1) {
                            showErrorResponseView();
                        }
                        showErrorResponsePrompt(msg);
                        return true;
                    }
                });
    }

    @Override
    public void detachViewFromPresenter() {
        // Dropping any outstanding search here stops a late answer from updating this screen.
        HttpRequestUtil.cancelRequestsByTag(mRequestTag);
    }
}
