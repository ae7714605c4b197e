package com.health.patient.mydoctor;

/**
 * What a doctor row of a list shows: avatar, name, title and a subtitle, plus the ids to open the
 * doctor (guid) or chat with them (XbId), and for a family doctor the signed and working days.
 */
public class DoctorItemViewData {
    /**
     * Opens the doctor. The rows built in ResendOtherPeopleListActivity leave it unset.
     */
    private String guid;
    /**
     * Used as both the chat id and the user id of a forwarded message.
     */
    private String xbId;
    private String avatar;
    private String name;
    private String title;
    private String subtitle;
    /**
     * These are 0 when never set. The forwarding list leaves them unset.
     */
    private int signedDay;
    private int workDay;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getXbId() {
        return xbId;
    }

    public void setXbId(String xbId) {
        this.xbId = xbId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getSignedDay() {
        return signedDay;
    }

    public void setSignedDay(int signedDay) {
        this.signedDay = signedDay;
    }

    public int getWorkDay() {
        return workDay;
    }

    public void setWorkDay(int workDay) {
        this.workDay = workDay;
    }
}
