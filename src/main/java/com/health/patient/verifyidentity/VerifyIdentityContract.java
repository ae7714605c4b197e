package com.health.patient.verifyidentity;

import com.health.patient.verifyidentity.m.VerifyIdentity;

/**
 * Checks that the user knows the name of the patient (就诊人) being opened.
 */
public interface VerifyIdentityContract {
    interface VerifyIdentityView {
        void showProgress();

        void hideProgress();

        /**
         * Called with null when the reply does not parse or carries no "data" object.
         */
        void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity);

        void getVerifyIdentityFailure(String msg);
    }

    interface VerifyIdentityPresenter {
        void verifyIdentity(String name);
    }
}
