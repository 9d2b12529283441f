package io.agora.meeting.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "io.agora.meeting.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.2.1";
  public static final String LIBRARY_PACKAGE_NAME = "io.agora.meeting.core";
  public static final String RTM_VERSION = "1.4.6";
  public static final String RTC_VERSION = "3.4.5";
  public static final String WHITEBOARD_VERSION = "2.13.6";
}
