package com.health.patient.videodiagnosis.appointment.disease;

import java.util.List;

/**
 * "data" of one disease category: the diseases that can be selected.
 */
public class DiseaseInfoModel {

    /**
     * Null until set; refreshDiseaseInfoUI ignores a null list.
     */
    private List<DiseaseInfo> list;

    public List<DiseaseInfo> getList() {
        return list;
    }

    public void setList(List<DiseaseInfo> list) {
        this.list = list;
    }

    /**
     * One disease that can be selected in the category.
     */
    public static class DiseaseInfo {
        /**
         * The id is matched against the patient's earlier selected ids. The name is only shown and
         * joined into the summary.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
