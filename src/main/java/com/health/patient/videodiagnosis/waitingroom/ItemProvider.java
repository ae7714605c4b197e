/*
 * Fills one waiting-room card from the item given to setData, choosing the visible rows by the
 * item's type. Type 1 shows the waiting number and a wait message, type 2 an underlined text that
 * asks the presenter to call again, type 3 only the wait message, type 4 a wait-until message, and
 * type 5 a no-service message with the doctor, department and time rows hidden. setData must run
 * before render, since render fills nothing while the item is null; setData returns this so the
 * two can be chained.
 */
package com.health.patient.videodiagnosis.waitingroom;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.galberex.center.R;

public class ItemProvider extends CardProvider<ItemProvider> {

    /**
     * Type codes compared with getType in render. Each row sets both its visible and its GONE
     * branch, so a reused view does not keep a row shown for an earlier item.
     */
    private static final int TYPE_CONTAIN_WAITING_NUMBER = 1;
    private static final int TYPE_TELL_DOCTOR = 2;
    private static final int TYPE_WAIT_PATIENTLY = 3;
    private static final int TYPE_DATE_NOT_ARRIVED = 4;
    private static final int TYPE_EMPTY = 5;

    /**
     * Item drawn by the next render. setData replaces it, and the call-again click handler reads
     * it at the moment of the tap.
     */
    private VideoDiagnosisWaitingRoomItem mData;
    private VideoDiagnosisWaitingRoomContract.Presenter mPresenter;

    public ItemProvider(VideoDiagnosisWaitingRoomContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public ItemProvider setData(final VideoDiagnosisWaitingRoomItem data) {
        mData = data;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // Each view missing from the layout is skipped on its own, so layouts that lack some of
        // these ids still render the rest.
        if (null != mData) {
            LinearLayout doctor_department = ButterKnife.findById(view, R.id.doctor_department);
            if (null != doctor_department) {
                // The literal 5 equals TYPE_EMPTY. For any other type the names are filled; for
                // example, type 3 shows doctor and department while the waiting number stays
                // hidden.
                if (mData.getType() == 5) {
                    doctor_department.setVisibility(View.GONE);
                } else {
                    doctor_department.setVisibility(View.VISIBLE);

                    TextView doctor = ButterKnife.findById(view, R.id.doctor_name);
                    if (null != doctor) {
                        doctor.setText(mData.getDoctorName());
                    }

                    TextView department = ButterKnife.findById(view, R.id.department_name);
                    if (null != department) {
                        department.setText(mData.getDepartmentName());
                    }
                }
            }

            // This id comes from the com.seldafen resource class, not the app's own R. Like the
            // department row, the time is hidden only for type 5.
            TextView time = ButterKnife.findById(view, com.seldafen.R.id.time);
            if (null != time) {
                if (mData.getType() == 5) {
                    time.setVisibility(View.GONE);
                } else {
                    time.setVisibility(View.VISIBLE);
                    time.setText(mData.getAppointTime());
                }
            }

            TextView before = ButterKnife.findById(view, R.id.before_number);
            if (null != before) {
                if (mData.getType() == TYPE_CONTAIN_WAITING_NUMBER) {
                    before.setVisibility(View.VISIBLE);
                    before.setText(mData.getWaitingNum());
                } else {
                    before.setVisibility(View.GONE);
                }
            }

            TextView waite = ButterKnife.findById(view, R.id.please_wait);
            if (null != waite) {
                if (mData.getType() == TYPE_CONTAIN_WAITING_NUMBER || mData.getType() == TYPE_WAIT_PATIENTLY) {
                    waite.setVisibility(View.VISIBLE);
                    waite.setText(mData.getContent());
                } else {
                    waite.setVisibility(View.GONE);
                }
            }

            TextView callAgain = ButterKnife.findById(view, R.id.call_me);
            if (null != callAgain) {
                if (mData.getType() == TYPE_TELL_DOCTOR) {
                    // A null or empty content is shown as an empty string.
                    callAgain.setText(TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
                    callAgain.setVisibility(View.VISIBLE);
                    callAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    callAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mData is read at tap time, not render time, so if setData runs again
                            // before the tap, the newer item's order id is sent; without a
                            // presenter the tap does nothing.
                            if (null != mPresenter) {
                                mPresenter.callAgain(mData.getOrderId());
                            }
                        }
                    });
                } else {
                    callAgain.setVisibility(View.GONE);
                }
            }

            TextView waiteUntil = ButterKnife.findById(view, R.id.please_wait_until);
            if (null != waiteUntil) {
                if (mData.getType() == TYPE_DATE_NOT_ARRIVED) {
                    waiteUntil.setVisibility(View.VISIBLE);
                    waiteUntil.setText(mData.getContent());
                } else {
                    waiteUntil.setVisibility(View.GONE);
                }
            }

            TextView noService = ButterKnife.findById(view, R.id.no_service);
            if (null != noService) {
                if (mData.getType() == TYPE_EMPTY) {
                    noService.setVisibility(View.VISIBLE);
                    noService.setText(mData.getContent());
                } else {
                    noService.setVisibility(View.GONE);
                }
            }
        }
    }
}
