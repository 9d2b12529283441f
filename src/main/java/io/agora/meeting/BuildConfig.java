package io.agora.meeting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.agora.meeting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "port";
  public static final int VERSION_CODE = 210;
  public static final String VERSION_NAME = "2.1.0";
  public static final String BUILD_TIME = "2021.08.26";
}
