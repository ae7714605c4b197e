package com.health.patient.doctorservice;

public interface DoctorServiceContact {

    interface View {

        // show progress while doing something
        void showProgress();

        // hide progress while done something
        void hideProgress();

        // display doctor service success
        void onGetDoctorServiceInfoSuccess(DoctorServiceInfo info);

        // display doctor service error
        void onGetDoctorServiceInfoError(String strErrorMsg);
    }

    interface Presenter {

        // get doctor service info
        void getDoctorServiceInfo(String strDoctorGuid);
    }

    interface NavigateView {
        /**
         * Opens the service chosen in the list, keyed by its function id.
         */
        void goTo(String serviceCode);
    }
}
