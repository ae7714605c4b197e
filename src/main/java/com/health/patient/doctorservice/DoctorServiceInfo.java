package com.health.patient.doctorservice;

import java.util.List;

/**
 * The consultation services a doctor offers (func getTreatServiceInfo, data).
 */
public class DoctorServiceInfo {
    /**
     * Null until set, so check before iterating.
     */
    private List<ServiceInfo> serviceInfos;

    public List<ServiceInfo> getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(List<ServiceInfo> serviceInfos) {
        this.serviceInfos = serviceInfos;
    }
}
