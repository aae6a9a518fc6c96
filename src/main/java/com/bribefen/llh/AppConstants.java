/*
 * Groups fixed string constants in nested classes, here one push-service permission name.
 */
package com.bribefen.llh;

public final class AppConstants {
  public static final class PushPermissions {
    public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.yifu.llh";
  }

}
