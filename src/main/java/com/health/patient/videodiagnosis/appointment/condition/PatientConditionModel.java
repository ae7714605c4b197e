/*
 * Plain holder for the saved condition: the free description, the uploaded images, one item per
 * disease category, the service agreement's name and URL, and a tips text. The fields line up with
 * the refresh methods of GetConditionContract.View. No field has a default, so any part missing
 * from the reply stays null, and every reader of this model has to allow for that.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import java.util.List;

/**
 * "data" of the saved patient condition.
 */
public class PatientConditionModel {

    private String diseaseDes;
    private List<ImageInfo> imageList;
    private List<PatientDiseaseInfoItem> diseaseInfoList;
    private String serviceAgreementName;
    private String serviceAgreementUrl;
    private String tips;

    public String getDiseaseDes() {
        return diseaseDes;
    }

    public void setDiseaseDes(String diseaseDes) {
        this.diseaseDes = diseaseDes;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public List<PatientDiseaseInfoItem> getDiseaseInfoList() {
        return diseaseInfoList;
    }

    public void setDiseaseInfoList(List<PatientDiseaseInfoItem> diseaseInfoList) {
        this.diseaseInfoList = diseaseInfoList;
    }

    public String getServiceAgreementName() {
        return serviceAgreementName;
    }

    public void setServiceAgreementName(String serviceAgreementName) {
        this.serviceAgreementName = serviceAgreementName;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public void setServiceAgreementUrl(String serviceAgreementUrl) {
        this.serviceAgreementUrl = serviceAgreementUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
