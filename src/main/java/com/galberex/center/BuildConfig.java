package com.galberex.center;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean DEVELOPING_ENV = false;
  public static final String APPLICATION_ID = "com.galberex.center";
  public static final String H5_PATIENT_CHANNEL = "galberex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xinxiangcenter";
  public static final int VERSION_CODE = 166;
  public static final String VERSION_NAME = "2.5-166p";
  public static final int APP_ID = 4;
  public static final String WEIXIN_SHARE_ID = "WEIXIN_APP_ID_PLACEHOLDER";
  public static final boolean SUPPORT_VIDEO_CHAT = false;
  public static final int ISDOCTOR = 0;
}
