/*
 * Screen that walks the patient through disease categories one page at a time in a ViewPager, with
 * each page a FillInDiseaseInfoFragment supplied by the adapter. The person id, starting position
 * and category list come from the intent and are read in onContentChanged, which setContentView
 * triggers. curPosition tracks the visible page. Before each page change, next click or back
 * press, that page's answers are copied into a new PatientDiseaseInfoItem, stored in the local
 * list and posted as a SaveDiseaseInfoEvent. The title and button show the current category and
 * its position out of the total.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.R;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写病情信息
 */
public class FillInDiseaseInfoActivity extends PatientBaseActivity implements ViewPager.OnPageChangeListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * These intent keys are written by start and read by parseIntent, so both must use the same
     * constants.
     */
    private static final String INTENT_PARAMS_PERSON_ID = "person_id";//患者id
    private static final String INTENT_PARAMS_CURRENT_POSITION = "current_position";//当前位置
    private static final String INTENT_PARAMS_DATA = "data";

    @BindView(R.id.content_view)
    View contentView;
    @BindView(com.galberex.center.R.id.disease_info_view_pager)
    ViewPager viewPager;
    @BindView(R.id.button_text_view)
    TextView nextStepView;

    private DiseaseCategoryFragmentAdapter fragmentAdapter;
    private List<PatientDiseaseInfoItem> diseaseInfoList;
    /**
     * Index of the page whose answers are saved next; onPageSelected and onNextClick keep it in
     * step with the pager.
     */
    private int curPosition = 0;
    private String personId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_fill_in_disease_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Intent data must be read before initView, because the pager and adapter are built from
        // diseaseInfoList.
        parseIntent();
        initView();
    }

    /**
     * 获取intent中的参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        personId = intent.getStringExtra(INTENT_PARAMS_PERSON_ID);
        // Falls back to the first page when the extra is absent.
        curPosition = intent.getIntExtra(INTENT_PARAMS_CURRENT_POSITION, 0);
        diseaseInfoList = intent.getParcelableArrayListExtra(INTENT_PARAMS_DATA);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // With no categories, the pager and the next button are hidden and nothing else is set up.
        // Other handlers, apart from saving, rely on the adapter existing, so they assume a list
        // that is not empty.
        if (diseaseInfoList == null || diseaseInfoList.isEmpty()) {
            Logger.e(TAG, "diseaseInfoList is null!");
            viewPager.setVisibility(View.GONE);
            nextStepView.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            nextStepView.setVisibility(View.VISIBLE);

            fragmentAdapter = new DiseaseCategoryFragmentAdapter(getSupportFragmentManager(), personId,
                    diseaseInfoList);
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(fragmentAdapter);
            // Moves the pager to the starting page taken from the intent.
            viewPager.setCurrentItem(curPosition);

            refreshUI();
        }
    }

    /**
     * 刷新标题
     */
    private void refreshTitle(String title) {
        // The title is the current entry's category, and a null or empty category shows an empty
        // title.
        if (TextUtils.isEmpty(title)) {
            decodeSystemTitle("", backClickListener);
        } else {
            decodeSystemTitle(title, backClickListener);
        }
    }

    /**
     * 刷新底部按钮文本
     */
    private void refreshNextStepText(int curPosition, int total) {
        // Example: at position 0 of 3, the text is the "next" string followed by two spaces and
        // "(1/3)".
        String nextText = getString(com.seldafen.R.string.next).concat("  (" + (curPosition + 1) + "/" + total + ")");
        nextStepView.setText(nextText);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d(TAG, "onPageScrolled,position=" + position);
    }

    @Override
    public void onPageSelected(int position) {
        // The outgoing page is saved under the old curPosition before it changes to the selected
        // page.
        saveDiseaseInfo(curPosition);

        curPosition = position;
        refreshUI();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged,state=" + state);
    }

    @OnClick(R.id.button_text_view)
    protected void onNextClick() {
        saveDiseaseInfo(curPosition);

        // Example: with 3 categories, curPosition 1 advances to 2, while on 2 the screen finishes
        // instead.
        if (curPosition < diseaseInfoList.size() - 1) {//不是最后一个
            curPosition++;

            refreshUI();
            viewPager.setCurrentItem(curPosition);
        } else {
            finish();
        }
    }

    @Override
    protected void backEvent() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Saves before closing, so edits on the current page still produce an event.
        saveDiseaseInfo(curPosition);
        super.onBackPressed();
    }

    /**
     * 保存病情数据信息
     *
     * @param position 当前位置
     */
    private void saveDiseaseInfo(int position) {
        // A null adapter (empty list) or a null fragment from the adapter means nothing is stored
        // or posted.
        FillInDiseaseInfoFragment curFragment = fragmentAdapter == null ? null : fragmentAdapter.getFragment(position);
        if (curFragment != null) {
            PatientDiseaseInfoItem infoItem = new PatientDiseaseInfoItem();
            infoItem.setType(curFragment.getType());
            // The category is taken from the existing list entry, not from the fragment.
            infoItem.setDiseaseCategory(diseaseInfoList.get(position).getDiseaseCategory());
            infoItem.setDiseasesStr(curFragment.getSelectedNameStr());
            infoItem.setSelectedDiseaseIds(curFragment.getSelectIdSet());
            infoItem.setExtendInfo(curFragment.getExtentInfo());

            // The match uses PatientDiseaseInfoItem's equals; when no entry matches, the list
            // stays unchanged but the event is still posted.
            int index = diseaseInfoList.indexOf(infoItem);
            if (index > -1) {//保存已填写的病情信息
                diseaseInfoList.set(index, infoItem);
            }

            //发送事件
            postEventBus(new SaveDiseaseInfoEvent(infoItem));
        }
    }

    private void refreshUI() {
        refreshTitle(diseaseInfoList.get(curPosition).getDiseaseCategory());
        refreshNextStepText(curPosition, diseaseInfoList.size());
    }

    public static void start(Context context, String personId, int curPosition,
                             List<PatientDiseaseInfoItem> diseaseInfoList) {
        Intent intent = new Intent(context, FillInDiseaseInfoActivity.class);
        intent.putExtra(INTENT_PARAMS_PERSON_ID, personId);
        intent.putExtra(INTENT_PARAMS_CURRENT_POSITION, curPosition);
        // A null list is sent as an empty one, which the screen shows with the pager and button
        // hidden; otherwise the list is copied into a new ArrayList for the extra.
        if (diseaseInfoList == null) {
            intent.putParcelableArrayListExtra(INTENT_PARAMS_DATA, new ArrayList<PatientDiseaseInfoItem>());
        } else {
            intent.putParcelableArrayListExtra(INTENT_PARAMS_DATA, new ArrayList<>(diseaseInfoList));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemFunction.hideKeyBoard(this);
    }
}
