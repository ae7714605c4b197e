/*
 * Shows one prescription as a list of cards and lets the host screen discard it. The prescription
 * first comes from the "prescription_info" argument when the view is built, and later from
 * onDataChanged. Each time, showCards clears the list and rebuilds it: the patient card, then the
 * drugs card when hasDrugList returns true, then the supplement card. The status button on the
 * supplement card passes the prescription id to the host activity.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;
import com.dexafree.materialList.card.action.ViewAction;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The prescription as cards: patient, drugs, then remark, doctor, time and status with the status
 * button, which asks the host to discard the prescription.
 */
public class NormalMedicationSuggestionDetailFragment extends MedicationSuggestionDetailFragment {

    /** Implemented by the host screen. */
    public interface FragmentEventListener {
        void onDiscardPrescriptionClick(String prescriptionId);
    }

    /**
     * Null when the activity does not implement the interface; the status button then does
     * nothing.
     */
    private FragmentEventListener mListener;
    private MaterialListView mListView;
    /**
     * Kept across view re-creation, so a prescription received through onDataChanged wins over the
     * original argument.
     */
    private PrescriptionInfo mPrescriptionInfo;

    public static NormalMedicationSuggestionDetailFragment newInstance(Bundle bundle) {
        NormalMedicationSuggestionDetailFragment fragment = new NormalMedicationSuggestionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface is not an error; it simply gets no discard
        // clicks.
        if (activity instanceof FragmentEventListener) {
            mListener = (FragmentEventListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misc_medication_detail_fragment, container, false);
        mListView = (MaterialListView) view.findViewById(R.id.misc_medication_cards);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The argument is read only while nothing is stored yet. A prescription already set by
        // onDataChanged, or by an earlier view, is kept when the view is rebuilt.
        if (mPrescriptionInfo == null) {
            mPrescriptionInfo = getArguments().getParcelable("prescription_info");
        }
        showCards();
        return view;
    }

    @Override
    public void onDataChanged(PrescriptionInfo info) {
        // The data is stored even before the view exists, and onCreateView shows it later. The
        // check keeps showCards from using a null list before onCreateView has run.
        mPrescriptionInfo = info;
        if (mListView != null) {
            showCards();
        }
    }

    /** Whether the drugs card is shown; a photographed prescription has none. */
    protected boolean hasDrugList() {
        return true;
    }

    private void showCards() {
        // Clearing first makes every call a full rebuild, so repeated updates never stack
        // duplicate cards. A null prescription leaves the list empty.
        mListView.getAdapter().clearAll();
        if (mPrescriptionInfo == null) {
            return;
        }
        mListView.getAdapter().add(new Card.Builder(getActivity())
                .withProvider(new MedicationSuggestionPatientInfoProvider())
                .setPrescriptionInfo(mPrescriptionInfo)
                .setLayout(R.layout.misc_prescription_patient_card)
                .endConfig()
                .build());
        if (hasDrugList()) {
            // The title falls back to the misc_prescription_drugs string when the page info is
            // null or its medicine text is null or empty.
            String title = mPrescriptionInfo.getPageInfo() == null ? null : mPrescriptionInfo.getPageInfo().getMedicine_text();
            mListView.getAdapter().add(new Card.Builder(getActivity())
                    .withProvider(new ListCardProvider())
                    .setAdapter(new DrugAdapter(mPrescriptionInfo.getMedicine()))
                    .setTitle(TextUtils.isEmpty(title) ? getString(R.string.misc_prescription_drugs) : title)
                    .endConfig()
                    .build());
        }
        mListView.getAdapter().add(new Card.Builder(getActivity())
                .withProvider(new MedicationSuggestionSupplementProvider())
                .setPrescriptionInfo(mPrescriptionInfo)
                .setLayout(R.layout.misc_prescription_supplement_card)
                .addAction(R.id.btn_prescription_status, new ViewAction(getActivity())
                        .setListener(new OnActionClickListener() {
                            @Override
                            public void onActionClicked(View view, Card card) {
                                if (mListener != null) {
                                    // The field is read at click time, so the id sent is always
                                    // that of the prescription shown most recently.
                                    mListener.onDiscardPrescriptionClick(mPrescriptionInfo.getPrescriptionId());
                                }
                            }
                        }))
                .endConfig()
                .build());
    }

    /**
     * Lists the drugs inside the drugs card. A null list becomes an empty one, so the card shows
     * no rows instead of failing on size().
     */
    private class DrugAdapter extends BaseAdapter {
        private final List<DrugInfo> mDrugs;

        DrugAdapter(List<DrugInfo> drugs) {
            mDrugs = drugs == null ? new ArrayList<DrugInfo>() : drugs;
        }

        @Override
        public int getCount() {
            return mDrugs.size();
        }

        @Override
        public DrugInfo getItem(int position) {
            return mDrugs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built on every call and convertView is ignored, so rows are never
            // recycled.
            return new PrescriptionItemView(getActivity(), getItem(position), null,
                    PrescriptionItemView.FROMTYPE_PRESCRIPTION_DETAIL);
        }
    }
}
