package com.pelmerex.paywow.verifier;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelmerex.paywowverifier";
    public static final String APP_VERSION = "/Android/1.0.4";
    public static final String BASEURL = "https://api.service.example/Android/1.0.4/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "LIVE";
    public static final boolean LOG = false;
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.0.4";
}
