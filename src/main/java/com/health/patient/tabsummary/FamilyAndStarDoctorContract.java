/*
 * Groups the three roles behind the home page's doctor cards. The View, which
 * RecyclerSummaryActivity implements, builds, refreshes or removes each card. The Presenter starts
 * the load and converts between DoctorInfo and row data. The Interactor makes the network call for
 * a patient guid and hands the raw outcome to a NetworkRequestListener.
 */
package com.health.patient.tabsummary;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.health.patient.mydoctor.DoctorItemViewData;

import java.util.List;

/**
 * The family doctor and star doctor cards of the home page.
 */
public interface FamilyAndStarDoctorContract {

    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Reports whether the view can still be updated; RecyclerSummaryActivity answers false
         * once it is finishing.
         */
        boolean isActive();

        void showErrorResponsePrompt(String error);

        void removeFamilyDoctorCard();

        void buildFamilyDoctorCard(List<FamilyDoctorInfo> familyDoctorList);

        void removeStarDoctorCard();

        void buildStarDoctorCard(List<DoctorInfo> starDoctorList);
    }

    interface Presenter {
        void getStarAndFamilyDoctors(boolean showProgress);

        /**
         * The wildcard lets family lists, which hold FamilyDoctorInfo, and star lists share one
         * conversion.
         */
        List<DoctorItemViewData> translateToSimpleDoctorDataList(List<? extends DoctorInfo> doctorInfoList);

        DoctorInfo translateToDoctorInfo(DoctorItemViewData doctorItemViewData);
    }

    interface Interactor {
        void getStarAndFamilyDoctors(String patientGuid, NetworkRequestListener listener);
    }
}
