/*
 * Holds a push message as two nested beans, each with plain getters and setters and a fixed
 * serialVersionUID, so all three classes serialize together. The two type checks compare
 * information.type with the ordinal of a MessageType constant. The numbers they match therefore
 * depend on the declared order of that enum.
 */
package com.seldafen.messagecenter.bean;

import com.seldafen.messagecenter.IPushMsgService;

import java.io.Serializable;

/**
 * A push message: "aps" holds what the notification shows, "information" what the app acts on.
 * information.type indexes IPushMsgService.MessageType, or is one of the special types (100, 101,
 * 500).
 */
public class PushMessage implements Serializable {

    /**
     * Kept fixed so that serialized messages stay readable after compatible field changes;
     * changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Either part may be null; only the type checks below guard against a missing information.
     */
    private Aps aps;
    private Information information;

    public Aps getAps() {
        return aps;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public Information getInformation() {
        return information;
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    /**
     * Returns false when information is missing. Because the comparison uses ordinal(), inserting
     * or reordering MessageType constants before DRUG_ORDER_V2 changes which type number matches.
     */
    public boolean isDrugOrderV2Message() {
        return information != null
                && information.getType() == IPushMsgService.MessageType.DRUG_ORDER_V2.ordinal();
    }

    /**
     * Works the same way against PATIENT_VIDEO_ROOM, with the same dependence on the order of the
     * enum.
     */
    public boolean isVideoDiagnosisPatientMsg() {
        return information != null
                && information.getType() == IPushMsgService.MessageType.PATIENT_VIDEO_ROOM.ordinal();
    }

    public static class Aps implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String alert;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }
    }

    public static class Information implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Holds 0 when never set, which equals the ordinal of the first MessageType constant, so
         * an unset type still matches that constant.
         */
        private int type;
        private String id;
        private String params;
        private String telephone;
        private String personId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }
    }
}
