package com.evtario.mvp.medicationsuggestiondetail;

import android.support.v4.app.Fragment;

import com.evtario.appbase.bean.PrescriptionInfo;

/**
 * A page of the prescription detail screen; the screen hands it each newly loaded prescription.
 */
public abstract class MedicationSuggestionDetailFragment extends Fragment {

    /**
     * This may be called before the view exists, so implementations must keep info for later.
     */
    public abstract void onDataChanged(PrescriptionInfo info);
}
