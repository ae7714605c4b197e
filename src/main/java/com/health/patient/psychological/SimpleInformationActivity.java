/*
 * Shows one kind of simple information, named by the operation extra. onCreate sets the title and
 * calls load, which checks the network, shows loading and requests the entries with the user's
 * token. The reply then either shows the prompt view (no network, empty data or failure) or
 * replaces the content container with a SimpleInformationFragment built from the model. load runs
 * again when a PageStatusReloadEvent reaches onEventMainThread, and a tapped entry opens its URL
 * in a web view titled with its name.
 */
package com.health.patient.psychological;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

/**
 * A page of simple information entries (name and page) of one kind, loaded with
 * commonNameAndURLPair; an entry opens its page. Extras: operation (the kind), title.
 */
public class SimpleInformationActivity extends PatientBaseActivity
        implements SimpleInformationParentFragment.SimpleInfoOnItemClickListener {
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_TITLE = "title";

    private View mContent;
    private PageNullOrErrorView mPromptView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_simple_info_activity);
        decodeSystemTitle(getIntent().getStringExtra(EXTRA_TITLE), backClickListener);
        mContent = findViewById(R.id.misc_simple_info_content);
        mPromptView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        load();
    }

    private void load() {
        // With no network the request is not sent at all and only the no-internet prompt shows.
        if (!isNetworkAvailable()) {
            PageNullOrErrorView.showNoInternetView(mPromptView);
            mContent.setVisibility(View.GONE);
            return;
        }
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getSimpleInformation(getIntent().getStringExtra(EXTRA_OPERATION),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // Each step checks for null, so a body or data that comes back null, or a
                        // model with null or empty infos, ends in the empty-data prompt.
                        JSONObject body = JSonUtils.parseObjectWithoutException(result);
                        JSONObject data = body == null ? null : body.getJSONObject("data");
                        SimpleInformationModel model = data == null ? null
                                : data.toJavaObject(SimpleInformationModel.class);
                        if (model == null || model.getInfos() == null || model.getInfos().isEmpty()) {
                            PageNullOrErrorView.showResponseNullDataView(mPromptView,
                                    getString(R.string.misc_simple_info_empty));
                            mContent.setVisibility(View.GONE);
                            return;
                        }
                        // The prompt is hidden and the content shown before the fragment goes in,
                        // so a reload after an error brings the content back.
                        PageNullOrErrorView.hide(mPromptView, mContent);
                        mContent.setVisibility(View.VISIBLE);
                        // commitAllowingStateLoss lets the reply commit even after the activity
                        // has saved its state, at the cost of losing the change if the activity is
                        // restored.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.misc_simple_info_content, SimpleInformationFragment.newInstance(model))
                                .commitAllowingStateLoss();
                    }

                    @Override
                    public boolean onFailure(int errorCode, String msg) {
                        dismissLoadingView();
                        // Every failure shows the same error prompt; the message and code are not
                        // displayed.
                        PageNullOrErrorView.showResponseErrorView(mPromptView);
                        mContent.setVisibility(View.GONE);
                        return true;
                    }
                });
    }

    @Override
    public void onItemClick(SimpleInformationModel.SimpleInformation itemAction) {
        PatientUiUtils.gotoWebViewActivity(this, itemAction.getName(), itemAction.getUrl());
    }

    @Override
    public void onEventMainThread(Object event) {
        // Reload events rerun load and stop here; all other events go to the base class.
        if (event instanceof PageStatusReloadEvent) {
            load();
            return;
        }
        super.onEventMainThread(event);
    }
}
