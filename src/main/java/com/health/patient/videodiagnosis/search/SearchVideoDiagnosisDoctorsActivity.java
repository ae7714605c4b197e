/*
 * Lets a patient type a key, page through matching video-diagnosis doctors, and open the
 * appointment screen for the tapped doctor. Each text change either asks the injected presenter
 * for the first page using the trimmed box text or, for a blank box, shows an empty list without a
 * request. Results come back through refreshUI. It re-requests when the box has changed since the
 * key the presenter last used; otherwise it filters the adapter by the key and passes the list on.
 * The presenter must be injected and attached in initData before any load call. The screen closes
 * on cancel or on a doctor-reselect or close-process event.
 */
package com.health.patient.videodiagnosis.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.im.R;
import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.health.patient.videodiagnosis.schedule.VDDoctorsAdapter;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.widget.ExEditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search screen for video-diagnosis doctors; every text change restarts paging from the first page
 * with the current box text, trimmed, as the key.
 */
public class SearchVideoDiagnosisDoctorsActivity extends AbsPatientPagingLoadBaseActivity<VDDoctorInfo> implements SearchVideoDiagnosisDoctorsContract.View, BaseQuickAdapter.OnItemClickListener {
    private static final String INTENT_PARAMS_SEARCH_HINT= "searchHint";
    @BindView(com.galberex.center.R.id.search_edit_text)
    ExEditText searchEditText;
    @BindView(R.id.none_tv)
    TextView noneTv;
    @BindView(R.id.content_view)
    View contentView;
    @Inject
    SearchVideoDiagnosisDoctorsPresenter doctorsPresenter;
    private VDDoctorsAdapter doctorsAdapter;
    private static final int SINGLE_QUOTE = 39;// ' char
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty (or blank) box never reaches the presenter; it clears the list instead, since
            // the presenter rejects an empty key.
            if (s.toString().trim().length() > 0) {
                loadFirstPage(false);
            } else {
                onSearchKeyIsEmpty();
            }
        }
    };

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_search_video_diagnosis_doctors;
    }

    @Override
    protected int getTitleResId() {
        return -1;
    }

    @Override
    protected void initView() {
        super.initView();

        searchEditText.addTextChangedListener(textWatcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        doctorsAdapter = new VDDoctorsAdapter(this);
        doctorsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(doctorsAdapter);
    }

    @Override
    protected void initData() {
        String searchHint = getIntent().getStringExtra(INTENT_PARAMS_SEARCH_HINT);
        // A missing or empty hint extra becomes an empty hint.
        searchEditText.setHint(TextUtils.isEmpty(searchHint) ? "" : searchHint);
        // Injection has to come before attachViewToPresenter and every load call, since
        // doctorsPresenter is null until the component fills it.
        DaggerSearchVideoDiagnosisDoctorsComponent
                .builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        doctorsPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean fromUser) {

    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        doctorsPresenter.detachViewFromPresenter();
    }

    /**
     * All three loaders send the trimmed text, the same form refreshUI later compares against the
     * presenter's stored key.
     */
    @Override
    protected void loadFirstPage(boolean fromUser) {
        doctorsPresenter.loadFirstPage(fromUser, searchEditText.getText().toString().trim());
    }

    @Override
    protected void loadNextPage(boolean fromUser) {
        doctorsPresenter.loadNextPage(fromUser,searchEditText.getText().toString().trim());
    }

    @Override
    protected void reload(boolean fromUser) {
        doctorsPresenter.reload(fromUser,searchEditText.getText().toString().trim());
    }

    @Override
    public void addData(List<VDDoctorInfo> vdDepartmentDoctorInfoList) {
        // The adapter exists only after initView, so calls arriving earlier are dropped.
        if (doctorsAdapter != null) {
            doctorsAdapter.addData(vdDepartmentDoctorInfoList);
        }
    }

    @Override
    public void setNewData(List<VDDoctorInfo> vdDepartmentDoctorInfoList) {
        if (doctorsAdapter != null) {
            doctorsAdapter.setNewData(vdDepartmentDoctorInfoList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current list; the doctor's guid and appointment time are
        // handed to the appointment screen.
        VDDoctorInfo doctorInfo = doctorsAdapter.getItem(position);
        VDAppointmentActivity.start(this,doctorInfo.getDoctor_guid(),doctorInfo.getAppointTime());
    }

    /**
     * Handles a blank box locally: the content view and list are shown with the no-result text
     * hidden, and the adapter is emptied.
     */
    private void onSearchKeyIsEmpty() {
        showContentView();
        noneTv.setVisibility(View.GONE);
        pullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        setNewData(new ArrayList<VDDoctorInfo>());
    }
    @Override
    public void showEmptyDataView() {
        // Swaps the list for the no-result text, which quotes the untrimmed box text; the quote
        // marks added here are what highlightNoneTips searches for.
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView,"");
        noneTv.setVisibility(View.VISIBLE);
        pullToRefreshRecyclerView.setVisibility(View.GONE);
        String orgStr = getString(com.galberex.center.R.string.search_none_tips, "'"+searchEditText.getText().toString()+"'");
        noneTv.setText(highlightNoneTips(searchEditText.getText().toString(), orgStr));
    }

    @Override
    public void showContentView() {
        // After the base class shows content, this also undoes showEmptyDataView by hiding the
        // no-result text and showing the list again.
        super.showContentView();
        noneTv.setVisibility(View.GONE);
        pullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshUI(List<VDDoctorInfo> doctorInfos) {
        // The presenter's startRequest returns early while a request is in flight, so a key typed
        // meanwhile may never be sent. This check catches that: a non-blank key that differs from
        // the presenter's last key restarts from page one. For example, if 'ab' is typed while a
        // request for 'a' runs, the 'a' results arrive with key 'a', and that triggers a load for
        // 'ab'.
        String newInputText =  searchEditText.getText().toString().trim();
        if(newInputText.length()>0 && !TextUtils.equals(newInputText,doctorsPresenter.getSearchKeyWord())){
            loadFirstPage(false);
        }else if(TextUtils.isEmpty(newInputText)){
            onSearchKeyIsEmpty();
        }else {
            // Trimmed text is the key sent, the one compared and the adapter filter, so a trailing
            // space never makes the keys differ and reload page one.
            doctorsAdapter.setFilterStr(newInputText);
            doctorsPresenter.refreshUI(doctorInfos);
        }

    }

    /**
     * Colors the text between the first and last single quote in orgStr. For example, with the
     * quoted key 'ab' at index 5 of orgStr, startIndex is 5 and endIndex is 8, so the span covers
     * indices 6 and 7, the two key letters. An empty filterStr leaves the string unstyled.
     */
    private SpannableString highlightNoneTips(String filterStr,String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!TextUtils.isEmpty(filterStr)) {
            int startIndex = orgStr.indexOf(SINGLE_QUOTE);
            int endIndex = orgStr.lastIndexOf(SINGLE_QUOTE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)), startIndex+1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    /**
     * Cancel button click event.
     */
    @OnClick(com.galberex.center.R.id.search_cancel)
    public void onCancelBtnClick() {
        finish();
    }
    /**
     * Launches this screen, passing searchHint as an intent extra that initData reads back.
     */
    public static void start(Context context,String searchHint){
        Intent intent = new Intent(context,SearchVideoDiagnosisDoctorsActivity.class);
        intent.putExtra(INTENT_PARAMS_SEARCH_HINT, searchHint);
        context.startActivity(intent);
    }
    @Override
    public void onEventMainThread(final Object event) {
        // A reselect-doctor or close-process event ends the search screen. Any other
        // VideoDiagnosisEvent is ignored here, and only events of other types reach the base
        // handler.
        if(event instanceof VideoDiagnosisEvent){
            VideoDiagnosisEvent videoDiagnosisEvent = (VideoDiagnosisEvent) event;
            if(videoDiagnosisEvent.isReselectDoctor() || videoDiagnosisEvent.isCloseVDProcess()){
                finish();
            }
        }else{
            super.onEventMainThread(event);
        }
    }
}
