package com.health.patient.tijianinfo;

import android.view.View;

/**
 * Loads the medical-examination entries and answers taps on them.
 */
public interface TijianInfoPresenter {
    void getTijianInfo();

    void parseServerResult(String result);

    /**
     * The view must carry its CommonList as its tag, as TijianInfoAdapter sets it.
     */
    void responseItemClick(View view);
}
