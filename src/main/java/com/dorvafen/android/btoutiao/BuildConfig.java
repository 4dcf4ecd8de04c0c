package com.dorvafen.android.btoutiao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorvafen.android.btoutiao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "onLineMain";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.2.0";
  public static final String API_HOST = "https://api.sample-host.example/app/";
  public static final String API_H5_HOST = "https://pc.sample-host.example/";
  public static final String API_IMG_HOST = "https://data.sample-host.example/";
  public static final String API_SOCKET_HOST = "wss://socket.sample-host.example/";
}
