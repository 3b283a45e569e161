package com.renbera.zhuzhu;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.renbera.zhuzhu";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "channel";

  public static final int VERSION_CODE = 250;

  public static final String VERSION_NAME = "2.5.0";
}
