/*
 * Holds the imageList returned by the save request; it is the target type passed to the response
 * handler, and toString prints the list for logging.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import java.util.List;

/**
 * 保存上传患者图片返回值
 */
public class SaveConditionResultModel {

    private List<BaseImageInfo> imageList;

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }

    @Override
    public String toString() {
        return "SaveConditionResultModel{" +
                "imageList=" + imageList +
                '}';
    }
}
