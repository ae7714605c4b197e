/*
 * Shows a grid of tijian items fetched through a presenter, with a floating button that dials the
 * current hospital's phone number. Setting the layout leads to onContentChanged, which sets the
 * title, shows or hides the button, and starts a load. The load either creates a presenter and
 * requests data, or shows a no-network prompt in place of the grid. A raw success string goes back
 * to the presenter for parsing, an HTTP error swaps the grid for an error prompt, and a reload
 * event from the status view repeats the load.
 */
package com.health.patient.tijianinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.PatientApplication;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;

import java.util.List;

public class TijianInfoActivity extends PatientBaseActivity implements TijianInfoView {
    @BindView(com.health.im.R.id.card_grid_view)
    GridView mGridView;
    @BindView(R.id.fabBtn)
    View mFabButton;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;

    private TijianInfoPresenter mTijianInfoPresenter;
    private String mHotlineNumber;
    /**
     * Passes the clicked view, not its position or id, to the presenter.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mTijianInfoPresenter.responseItemClick(view);
        }
    };

    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout makes Android call onContentChanged, where the rest of the setup
        // runs.
        setContentView(R.layout.activity_tijian_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initFabButton();
        getTijianInfo();
    }

    private void getTijianInfo() {
        // Each load with network builds a fresh presenter, so a reload replaces the earlier one.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mGridView);
            mGridView.setVisibility(View.VISIBLE);
            mTijianInfoPresenter = new TijianInfoPresenterImpl(this, this);
            mTijianInfoPresenter.getTijianInfo();
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mGridView.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.title_tijian_info), backClickListener);
    }

    private void initFabButton() {
        // The button is shown only when this number is non-empty, so dialing is only offered with
        // a number to call.
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        if (mFabButton != null) {
            if (TextUtils.isEmpty(mHotlineNumber)) {
                mFabButton.setVisibility(View.GONE);
            } else {
                mFabButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onTijianInfoSuccess(String result) {
        // The result is handed back unparsed; the presenter does the parsing.
        mTijianInfoPresenter.parseServerResult(result);
    }

    @Override
    public void setHttpException(String result) {
        PageNullOrErrorView.showResponseErrorView(promptView);
        mGridView.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reload events are consumed here and not passed to the base class; every other event goes
        // to the superclass.
        if (event instanceof PageStatusReloadEvent) {
            getTijianInfo();
            return;
        }
        super.onEventMainThread(event);
    }

    @Override
    public void refreshData(List<CommonList> commonLists) {
        // A new adapter is set on each refresh, replacing any earlier list rather than appending
        // to it.
        final TijianInfoAdapter adp = new TijianInfoAdapter(this);
        mGridView.setAdapter(adp);
        adp.alertData(commonLists);

        //点击事件
        mGridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void gotoWebViewActivity(String url) {
        PatientApplication application = (PatientApplication) getApplication();
        // The screen title is reused as the web page title.
        application.gotoWebViewActivity(getString(R.string.title_tijian_info), url);
    }
}
