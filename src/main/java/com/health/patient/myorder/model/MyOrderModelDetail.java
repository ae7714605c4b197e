/*
 * Holds one order's detail, with nested types for its status, the info shown and its pictures.
 * Java serializes the whole object graph, so every field type reached must be Serializable,
 * including KeyValue and ChannelList. Otherwise serializing a detail fails at runtime with
 * NotSerializableException.
 */
package com.health.patient.myorder.model;

import com.evtario.appbase.bean.KeyValue;
import com.health.patient.confirmationbill.model.ChannelList;

import java.io.Serializable;
import java.util.List;

/**
 * One consultation order: title, status, doctor, the info lists shown and the channels it can be
 * paid through.
 */
public class MyOrderModelDetail implements Serializable {
    /**
     * Fixed, so a stored or passed instance stays readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String doctorGuid;
    private Status status;
    private ShowInfo showInfo;
    /**
     * Its property name is channel_list through the getter and setter. With a name-matching JSON
     * mapper, renaming either one changes which key fills it.
     */
    private List<ChannelList> channel_list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(ShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }

    /** The order's status; code "0" is unpaid. */
    public static class Status implements Serializable {
        /**
         * Each nested class declares its own serialVersionUID, since the outer class's value does
         * not apply to it.
         */
        private static final long serialVersionUID = 1L;
        private String code;
        private String text;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** The lists and texts the detail screen shows. */
    public static class ShowInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * orderInfo and patientInfo are lists of key-value rows, the kind KeyValueInfoAdapter
         * renders; conditionInfo is a single pair.
         */
        private List<KeyValue> orderInfo;
        private List<KeyValue> patientInfo;
        private KeyValue conditionInfo;
        /**
         * Each Picture carries only its url; loading the image is left to the screen that shows
         * it.
         */
        private List<Picture> pictures;

        public List<KeyValue> getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(List<KeyValue> orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<KeyValue> getPatientInfo() {
            return patientInfo;
        }

        public void setPatientInfo(List<KeyValue> patientInfo) {
            this.patientInfo = patientInfo;
        }

        public KeyValue getConditionInfo() {
            return conditionInfo;
        }

        public void setConditionInfo(KeyValue conditionInfo) {
            this.conditionInfo = conditionInfo;
        }

        public List<Picture> getPictures() {
            return pictures;
        }

        public void setPictures(List<Picture> pictures) {
            this.pictures = pictures;
        }
    }

    /** A picture attached to the order. */
    public static class Picture implements Serializable {
        private static final long serialVersionUID = 1L;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
