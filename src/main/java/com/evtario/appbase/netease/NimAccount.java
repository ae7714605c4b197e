/*
 * Plain bean for one video-call account record: five string properties with a getter and setter
 * each, all null until set. JSON parsing fills it by property name, as
 * GetUserInfoByNimIdPresenterImpl does with the server's "data" object.
 */
package com.evtario.appbase.netease;

import java.io.Serializable;

/**
 * A NetEase IM (video call) account as the server hands it out.
 */
public class NimAccount implements Serializable {

    /**
     * A fixed serialVersionUID, so Java serialization does not compute a different one when
     * members change.
     */
    private static final long serialVersionUID = 1L;

    private String accid;
    private String token;
    private String name;
    private String icon;
    private String xbid;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getXbid() {
        return xbid;
    }

    public void setXbid(String xbid) {
        this.xbid = xbid;
    }
}
