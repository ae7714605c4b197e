package com.health.patient.doctordetail;

/**
 * The doctor's home page as its presenter and its tab fragments see it.
 */
public interface DoctorDetailView {

    void showProgress();

    void hideProgress();

    /**
     * Gets the whole server reply of the doctor request.
     */
    void refreshDoctor(String result);

    /**
     * Called when the doctor request fails, with that failure's error text.
     */
    void setHttpException(String error);
}
