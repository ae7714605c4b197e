/*
 * Lets the patient answer one disease category. Selections start from the PatientDiseaseInfoItem
 * argument, the presenter loads the category's diseases by type and person id, and each loaded
 * disease becomes a checkbox whose toggles update selectIdSet. The parent screen reads the answer
 * back through getSelectIdSet, getSelectedNameStr and getExtentInfo. initData must run before
 * syncData, because it restores the arguments, injects the presenter and attaches this view. The
 * refresh methods need initView to have found their views.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.health.patient.videodiagnosis.ActivityContextModule;
import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;
import com.health.patient.videodiagnosis.common.AbsPatientParentFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One disease category: a checkbox per disease of the category (loaded from the server) and a box
 * for anything else. Starts with the patient's earlier choice.
 */
public class FillInDiseaseInfoFragment extends AbsPatientParentFragment implements GetDiseaseInfoContract.View {
    private static final String ARG_PERSON_ID = "person_id";
    private static final String ARG_DISEASE_INFO = "disease_info";

    @Inject
    GetDiseaseInfoPresenter getDiseaseInfoPresenter;

    private String personId;
    private PatientDiseaseInfoItem diseaseInfoItem;
    /**
     * Chosen disease ids, seeded from the argument and changed only by checkbox toggles.
     */
    private final HashSet<String> selectIdSet = new HashSet<>();
    /** Names of the loaded diseases by id, in the server's order. */
    private final Map<String, String> diseaseNames = new LinkedHashMap<>();
    private LinearLayout diseaseListView;
    private EditText extendInfoEditText;
    private View contentView;

    public static FillInDiseaseInfoFragment newInstance(String personId, PatientDiseaseInfoItem item) {
        FillInDiseaseInfoFragment fragment = new FillInDiseaseInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PERSON_ID, personId);
        args.putParcelable(ARG_DISEASE_INFO, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.vd_fill_in_disease_info_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on getView, so this must run after the fragment's view is created.
        View root = getView();
        contentView = root.findViewById(com.galberex.center.R.id.vd_disease_info_content);
        diseaseListView = (LinearLayout) root.findViewById(com.galberex.center.R.id.vd_disease_list);
        extendInfoEditText = (EditText) root.findViewById(com.galberex.center.R.id.vd_extend_info_et);
    }

    @Override
    protected void initData() {
        personId = getArguments().getString(ARG_PERSON_ID);
        diseaseInfoItem = getArguments().getParcelable(ARG_DISEASE_INFO);
        // The item's set is copied rather than kept, so toggles here do not change the argument's
        // own set.
        if (diseaseInfoItem != null && diseaseInfoItem.getSelectedDiseaseIds() != null) {
            selectIdSet.addAll(diseaseInfoItem.getSelectedDiseaseIds());
        }
        DaggerGetDiseaseInfoComponent.builder()
                .activityContextModule(new ActivityContextModule(getActivity()))
                .build()
                .inject(this);
        getDiseaseInfoPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean isShowLoadingView) {
        // The category's type selects which diseases load. A missing item sends an empty type.
        getDiseaseInfoPresenter.getDiseaseInfo(isShowLoadingView, getType(), personId);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        getDiseaseInfoPresenter.detachViewFromPresenter();
    }

    @Override
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void clear() {
        // Selections are left alone, so the next load shows them checked again.
        diseaseListView.removeAllViews();
        diseaseNames.clear();
    }

    @Override
    public void refreshDiseaseInfoUI(List<DiseaseInfoModel.DiseaseInfo> diseaseInfoList) {
        // A null list leaves the current boxes and names as they are.
        if (diseaseInfoList == null) {
            return;
        }
        for (final DiseaseInfoModel.DiseaseInfo info : diseaseInfoList) {
            diseaseNames.put(info.getId(), info.getName());
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(info.getName());
            // The state is set before the listener is attached, so this initial check adds nothing
            // to selectIdSet.
            checkBox.setChecked(selectIdSet.contains(info.getId()));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectIdSet.add(info.getId());
                    } else {
                        selectIdSet.remove(info.getId());
                    }
                }
            });
            diseaseListView.addView(checkBox);
        }
    }

    @Override
    public void refreshExtendInfoUI() {
        // Fills the box from the argument each time it is called, replacing anything typed.
        extendInfoEditText.setText(diseaseInfoItem == null || diseaseInfoItem.getExtendInfo() == null
                ? "" : diseaseInfoItem.getExtendInfo());
    }

    @Override
    public void onDataLoaded() {
        showContentView();
    }

    public String getType() {
        // Can still return null when the item exists but has no type.
        return diseaseInfoItem == null ? "" : diseaseInfoItem.getType();
    }

    /**
     * Names of the chosen diseases, joined with "、" in the server's order.
     */
    public String getSelectedNameStr() {
        List<String> names = new ArrayList<>();
        // Walks the loaded names, not the set, so ids chosen earlier but absent from the loaded
        // list are left out of the text. Example: with names a→X, b→Y, c→Z and {c, a} chosen, the
        // result is "X、Z".
        for (Map.Entry<String, String> entry : diseaseNames.entrySet()) {
            if (selectIdSet.contains(entry.getKey())) {
                names.add(entry.getValue());
            }
        }
        // Before any disease has loaded, the argument's stored text is returned unchanged, so the
        // earlier answer is kept.
        if (diseaseNames.isEmpty() && diseaseInfoItem != null && diseaseInfoItem.getDiseasesStr() != null) {
            return diseaseInfoItem.getDiseasesStr();
        }
        return TextUtils.join("、", names);
    }

    public HashSet<String> getSelectIdSet() {
        // Returns a copy, so callers cannot change the fragment's selection.
        return new HashSet<>(selectIdSet);
    }

    public String getExtentInfo() {
        // Before initView has found the box, the argument's text is returned, and it may be null.
        if (extendInfoEditText == null) {
            return diseaseInfoItem == null ? "" : diseaseInfoItem.getExtendInfo();
        }
        return extendInfoEditText.getText().toString();
    }
}
