/*
 * Plain holder with one getter and setter per field. The data source hands this class to the
 * network callback, which produces the instance that the Single emits.
 */
package com.health.patient.videodiagnosis.schedule;

import com.health.patient.videodiagnosis.AppointmentTime;

import java.util.List;

/**
 * "data" of the video diagnosis home: schedule dates, search hint and agreement URL.
 */
public class VideoDiagnosisInfoModel {

    /**
     * Named date, but it holds the whole list of schedule dates. It stays null until something
     * sets it.
     */
    private List<AppointmentTime> date;
    private String searchHint;
    private String serviceAgreementUrl;

    public List<AppointmentTime> getDate() {
        return date;
    }

    public void setDate(List<AppointmentTime> date) {
        this.date = date;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public void setServiceAgreementUrl(String serviceAgreementUrl) {
        this.serviceAgreementUrl = serviceAgreementUrl;
    }
}
