/*
 * Describes one cell of the disease-picture grid: either the add-picture tile or a picture, plus
 * where that picture comes from (network, SD card or drawable). Each factory sets a matching view
 * type and source type; the is* methods test them. View type and source type are separate fields,
 * so the value 1 means the add tile in one and a network picture in the other.
 */
package com.health.patient.videodiagnosis.appointment.condition;

public class ImageInfo extends BaseImageInfo {

    /**
     * 添加照片View
     */
    private static final int TYPE_ADD_PICTURE_ICON = 1;

    /**
     * 用户选择图片
     */
    private static final int TYPE_USER_SELECT_PICTURE = 0;

    /**
     * 网络图片
     */
    private static final int PICTURE_PATH_NETWORK = 1;

    /**
     * sd卡图片
     */
    private static final int PICTURE_PATH_SD_CARD = 2;

    /**
     * drawable图片
     */
    private static final int PICTURE_PATH_DRAWABLE = 3;

    /**
     * 图片在本地的地址 , 用于预览
     */
    private String imageSdcardPath;

    /**
     * Defaults to a picture cell, so a plain new instance is not the add tile.
     */
    private int viewType = TYPE_USER_SELECT_PICTURE;

    private int imageResId;

    /**
     * Starts at 0, which matches none of the three source constants, so every is*Path check is
     * false until a factory or setter sets it.
     */
    private int pictureAddressType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getPictureAddressType() {
        return pictureAddressType;
    }

    public void setPictureAddressType(int pictureAddressType) {
        this.pictureAddressType = pictureAddressType;
    }

    public String getImageSdcardPath() {
        return imageSdcardPath;
    }

    public void setImageSdcardPath(String imageSdcardPath) {
        this.imageSdcardPath = imageSdcardPath;
    }

    public boolean isAddPictureView() {
        return TYPE_ADD_PICTURE_ICON == viewType;
    }

    public boolean isUserSelectPicView() {
        return TYPE_USER_SELECT_PICTURE == viewType;
    }

    public boolean isNetworkPath() {
        return PICTURE_PATH_NETWORK == pictureAddressType;
    }

    public boolean isSDCardPath() {
        return PICTURE_PATH_SD_CARD == pictureAddressType;
    }

    public boolean isDrawablePath() {
        return PICTURE_PATH_DRAWABLE == pictureAddressType;
    }

    /**
     * The add tile draws from a drawable resource instead of a file or URL.
     */
    public static ImageInfo generateAddPictureViewData(int imageResId) {
        ImageInfo item = new ImageInfo();
        item.setViewType(TYPE_ADD_PICTURE_ICON);
        item.setPictureAddressType(PICTURE_PATH_DRAWABLE);
        item.setImageResId(imageResId);
        return item;
    }

    /**
     * Wraps a local file path, as returned by the picture selector, as a picture cell.
     */
    public static ImageInfo generateSDCardPathData(String sdcardPath) {
        ImageInfo item = new ImageInfo();
        item.setViewType(TYPE_USER_SELECT_PICTURE);
        item.setPictureAddressType(PICTURE_PATH_SD_CARD);
        item.setImageSdcardPath(sdcardPath);
        return item;
    }

    /**
     * Changes and returns the same instance instead of making a new one; the presenter uses this
     * on each server image.
     */
    public static ImageInfo generateNetworkPathData(ImageInfo imageInfo) {
        imageInfo.setViewType(TYPE_USER_SELECT_PICTURE);
        imageInfo.setPictureAddressType(PICTURE_PATH_NETWORK);
        return imageInfo;
    }
}
