package com.ixvavel.sixninexiu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvavel.xjj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "helper";
  public static final int VERSION_CODE = 353;
  public static final String VERSION_NAME = "5.2.3";
  public static final int FLAG_GIFT_ENABLED = 1;
  public static final int FLAG_CHAT_ENABLED = 1;
  public static final int FLAG_PUSH_ENABLED = 0;
  public static final int FLAG_DEBUG_LOG = 0;
  public static final int FLAG_AB_TEST = 1;
  public static final int FLAG_SHOW_BANNER = 0;
}
