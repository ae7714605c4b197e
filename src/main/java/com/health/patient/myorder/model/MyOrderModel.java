/*
 * Holds one reply of the order list: the orders to show and what the empty page shows. It is
 * Serializable so it can be put into intents or bundles.
 */
package com.health.patient.myorder.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the order list, with the empty page's info.
 */
public class MyOrderModel implements Serializable {
    /**
     * Fixed, so serialized instances stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private List<InfoListModel> infoList;
    private NullPageInfoModel nullPageInfo;

    public List<InfoListModel> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListModel> infoList) {
        this.infoList = infoList;
    }

    public NullPageInfoModel getNullPageInfo() {
        return nullPageInfo;
    }

    public void setNullPageInfo(NullPageInfoModel nullPageInfo) {
        this.nullPageInfo = nullPageInfo;
    }
}
