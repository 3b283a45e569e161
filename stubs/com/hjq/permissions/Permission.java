// Stand-in for XXPermissions (not served by the registries here): the permission names used.
package com.hjq.permissions;

public final class Permission {
  public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
  public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

  private Permission() {
  }
}
