/*
 * Declares the app's custom permission name strings as constants, grouped under a nested class.
 */
package com.galberex.center;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.galberex.center.permission.RECEIVE_MSG";
    public static final String center = "getui.permission.GetuiService.com.galberex.center";
  }
}
