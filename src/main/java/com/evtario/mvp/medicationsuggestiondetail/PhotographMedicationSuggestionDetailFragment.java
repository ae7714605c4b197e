package com.evtario.mvp.medicationsuggestiondetail;

import android.os.Bundle;

/**
 * A prescription taken from a photograph (拍照取药): the same cards without the drugs list.
 */
public class PhotographMedicationSuggestionDetailFragment extends NormalMedicationSuggestionDetailFragment {

    /**
     * Hides the parent's factory so the photograph variant gets built. It takes the same bundle
     * with prescription_info.
     */
    public static PhotographMedicationSuggestionDetailFragment newInstance(Bundle bundle) {
        PhotographMedicationSuggestionDetailFragment fragment = new PhotographMedicationSuggestionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean hasDrugList() {
        // Drops only the drugs card. The other cards are the same as the parent's.
        return false;
    }
}
