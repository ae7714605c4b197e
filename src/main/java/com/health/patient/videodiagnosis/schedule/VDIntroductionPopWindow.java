package com.health.patient.videodiagnosis.schedule;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen introduction of the video diagnosis shown on the first visit; "I know" closes it.
 */
public class VDIntroductionPopWindow extends PopupWindow {

    public VDIntroductionPopWindow(Activity activity) {
        // Inflated with no parent, because a PopupWindow sizes its content itself; the last
        // argument makes it focusable so it takes key and touch input.
        super(LayoutInflater.from(activity).inflate(com.galberex.center.R.layout.vd_introduction_pop_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Translucent black background that dims the screen behind; a background drawable also
        // lets the popup respond to back and outside touches.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        getContentView().findViewById(com.galberex.center.R.id.vd_introduction_i_know).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }
}
