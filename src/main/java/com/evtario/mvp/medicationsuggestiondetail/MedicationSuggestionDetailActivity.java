/*
 * Shows the detail of one prescription. The intent extras supply a from_type and a
 * PrescriptionInfo. onContentChanged reads them, finds the views, sets the title, builds both
 * presenters, maps from_type to an operation string, then asks the detail presenter for fresh
 * data. A success replaces the held info, retitles the page and either adds a detail fragment to
 * R.id.detail or hands the data to the one already there. A failure shows the empty or no-network
 * view. A discard clicked in the fragment goes through the discard presenter, and its outcome
 * triggers a refetch that also posts a RefreshDataEvent once.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.event.RefreshDataEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.mvp.medicationsuggestiondetail.discard.DiscardPrescriptionContract;
import com.evtario.mvp.medicationsuggestiondetail.discard.DiscardPrescriptionPresenterImpl;
import com.seldafen.app.BaseActivity;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

//用药建议详情
public class MedicationSuggestionDetailActivity extends BaseActivity implements MedicationSuggestionDetailContact.MedicationSuggestionDetailView,
        NormalMedicationSuggestionDetailFragment.FragmentEventListener, DiscardPrescriptionContract.View {
    private static final String TAG = MedicationSuggestionDetailActivity.class.getSimpleName();
    /**
     * Raw from_type extra; initData uses it only to choose the operation string.
     */
    private String mFromType;
    /**
     * Starts as the copy passed in the intent and is replaced by the server copy on each
     * successful fetch.
     */
    private PrescriptionInfo mPrescriptionInfo;

    private FrameLayout mPrescriptionDetail;
    private PageNullOrErrorView mPageNullOrErrorView;
    /**
     * The fragment shown in R.id.detail; it stays null until one is added or found after a
     * restore.
     */
    private MedicationSuggestionDetailFragment currentFragment;
    private MedicationSuggestionDetailContact.MedicationSuggestionDetailPresenter mMedicationSuggestionDetailPresenter;
    private DiscardPrescriptionContract.Presenter discardPrescriptionPresenter;
    /**
     * An empty value makes syncData skip the request, so an unrecognised from_type never reaches
     * the server.
     */
    private String operation = "";
    /**
     * Raised by the discard callbacks and cleared by the next successful fetch, so each discard
     * leads to at most one RefreshDataEvent.
     */
    private boolean sendRefreshDataEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_suggestion_detail);
    }

    @Override
    public void onContentChanged() {
        // Setup runs here, after setContentView has inflated the layout. The order matters:
        // initTitle reads mPrescriptionInfo, which parserBundle fills, and syncData needs the
        // presenter and the operation that initData prepares.
        super.onContentChanged();
        parserBundle();
        mPrescriptionDetail = ButterKnife.findById(MedicationSuggestionDetailActivity.this, R.id.detail);
        mPageNullOrErrorView = ButterKnife.findById(MedicationSuggestionDetailActivity.this, R.id.page_status_view);
        initTitle();
        initData();
        syncData();
    }

    private void parserBundle() {
        // With no extras both fields stay null; syncData then logs and skips the request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromType = bundle.getString("from_type");
            mPrescriptionInfo = bundle.getParcelable("prescription_info");
        }
    }

    private void initTitle() {
        PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo.getPageInfo();
        String title;
        // A head text sent by the server wins. Otherwise the prescription-type flags choose the
        // string, and type 1 and the fallback both give the prescription-detail title.
        if (prescriptionTextInfo != null && !TextUtils.isEmpty(prescriptionTextInfo.getHead_text())) {
            title = prescriptionTextInfo.getHead_text();
        } else {
            if (CommonConstantDef.isShowPrescriptionType1()) {
                title = getString(R.string.title_prescription_detail);
            }else if (CommonConstantDef.isShowPrescriptionType2()) {
                title = getString(R.string.title_medication_suggest_detail);
            }else {
                title = getString(R.string.title_prescription_detail);
            }
        }
        decodeSystemTitle(title, backClickListener);
    }

    private void initData() {
        mMedicationSuggestionDetailPresenter = new MedicationSuggestionDetailPresenterImpl(MedicationSuggestionDetailActivity.this, this);
        discardPrescriptionPresenter = new DiscardPrescriptionPresenterImpl(this, this);
        // Example: "from_type_doctor" becomes "doctor_get_prescription"; any other value,
        // including null, leaves the operation "".
        if ("from_type_patient".equals(mFromType)) {
            operation = "patient_get_prescription";
        } else if ("from_type_doctor".equals(mFromType)) {
            operation = "doctor_get_prescription";
        } else {
            operation = "";
        }
    }

    private void syncData() {
        if (mPrescriptionInfo == null) {
            Logger.e(TAG, "mPrescriptionInfo is null");
            return;
        }

        String prescriptionId = mPrescriptionInfo.getPrescriptionId();
        // Both the id and the operation must be non-empty, or no request is made and the page
        // keeps its current content.
        if (TextUtils.isEmpty(prescriptionId) || TextUtils.isEmpty(operation)) {
            Logger.e(TAG, "prescriptionId or operation is empty!");
            return;
        }
        // The presenter was built with this activity as its view, so the outcome comes back
        // through getMedicationSuggestionDetailSuccess or getMedicationSuggestionDetailFailure.
        mMedicationSuggestionDetailPresenter.getMedicationSuggestionDetail(operation, mPrescriptionInfo.getPrescriptionId());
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
    public void getMedicationSuggestionDetailFailure(String error) {
        // Both areas are hidden first, then one status view is shown: the "no data" text when a
        // network is present, or the no-internet view otherwise.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPrescriptionDetail);
        if (isNetworkAvailable()) {
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_explain));
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        }

        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void getMedicationSuggestionDetailSuccess(PrescriptionInfo info) {
        this.mPrescriptionInfo = info;
        refreshUI();
        // The event goes out only after the refetch that follows a discard, so listeners receive
        // the updated prescription rather than the old one.
        if (sendRefreshDataEvent) {
            postEventBus(new RefreshDataEvent<>(info, 1));
            sendRefreshDataEvent = false;
        }
    }

    private void refreshUI() {
        // Undoes the failure layout, so a success after an error brings the detail area back.
        mPrescriptionDetail.setVisibility(View.VISIBLE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        initTitle();
        loadFragment();
    }

    private void loadFragment() {
        if (currentFragment == null) {
            // After the activity is recreated, the fragment manager may already hold a fragment in
            // R.id.detail; reusing it avoids stacking a second fragment on top.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.detail);
            if (restored instanceof MedicationSuggestionDetailFragment) {
                currentFragment = (MedicationSuggestionDetailFragment) restored;
            }
        }
        if (currentFragment == null) {
            addFragment();
        } else {
            // An existing fragment is refreshed in place instead of being replaced.
            currentFragment.onDataChanged(mPrescriptionInfo);
        }
    }

    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("prescription_info", mPrescriptionInfo);

        // Choice of fragment: an app that is not the doctor app always gets Normal. The doctor app
        // with type 1 also gets Normal. With type 2 it picks by getType, 1 for Normal and 2 for
        // Photograph. Any other type, or neither flag, leaves currentFragment null.
        if (SystemFunction.isDoctorApp(this)) {
            if (CommonConstantDef.isShowPrescriptionType1()) {
                currentFragment = NormalMedicationSuggestionDetailFragment.newInstance(bundle);
            }else if (CommonConstantDef.isShowPrescriptionType2()) {
                int mDisplayDetailyType = mPrescriptionInfo.getType();
                switch (mDisplayDetailyType) {
                    case 1:
                        //处方药
                        Logger.d(TAG, "add fragment: NormalMedicationSuggestionDetailFragment");
                        currentFragment = NormalMedicationSuggestionDetailFragment.newInstance(bundle);
                        break;
                    case 2:
                        //拍照取药
                        Logger.d(TAG, "add fragment: PhotographMedicationSuggestionDetailFragment");
                        currentFragment = PhotographMedicationSuggestionDetailFragment.newInstance(bundle);
                        break;
                    default:
                        //unknown type
                        break;
                }
            }
        } else {
            currentFragment = NormalMedicationSuggestionDetailFragment.newInstance(bundle);
        }
        // When no fragment was chosen nothing is added, so the next successful fetch runs
        // addFragment again.
        if (currentFragment == null) {
            Logger.e(TAG, "Unknown types of prescription channels");
        } else {
            addFragmentTransaction(currentFragment);
        }
    }

    private void addFragmentTransaction(Fragment fragment) {
        FragmentManager fragmentManager =
                getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.detail, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void onDiscardPrescriptionSuccess() {
        // Refetches the prescription so the page shows its new state, and flags the result to be
        // broadcast.
        sendRefreshDataEvent = true;
        syncData();
    }

    @Override
    public void onDiscardPrescriptionDataExpired(String errorDescription) {
        sendRefreshDataEvent = true;
        // An expired discard still refetches, after showing the server's explanation in a dialog.
        ToastUtil.getInstance(this).showPromptDialog(errorDescription);
        syncData();
    }

    @Override
    public void onDiscardPrescriptionClick(String prescriptionId) {
        if (discardPrescriptionPresenter == null) {
            Logger.e(TAG, "discardPrescriptionPresenter is null!");
            return;
        }
        // The prescription id comes from the fragment's click callback rather than from
        // mPrescriptionInfo.
        discardPrescriptionPresenter.discardPrescription(true, prescriptionId);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A PageStatusReloadEvent repeats the detail request; every other event is passed on to
        // BaseActivity.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }
    }
}
