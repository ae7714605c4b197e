/*
 * Groups the callbacks DoctorInfoPresenter uses to report progress, a parsed DoctorInfo or an
 * error text.
 */
package com.health.patient.doctorinfo;

public interface DoctorInfoContact {

    interface View {
        void showProgress();

        void hideProgress();

        void onGetDoctorInfoSuccess(DoctorInfo info);

        void onGetDoctorInfoError(String strError);
    }
}
