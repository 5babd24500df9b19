package com.zenlatro.diandong.app.config;

/**
 * App-wide constants: the API host NetworkHttpServer calls, the passport hosts the login screens
 * hard-code, the request-signing key of BaseHttp and the QQ app id.
 */
public class AppConfig {

    public static final String API_HOST = "http://api.example";
    public static final String PASSPORT_HOST = "http://passport.example";
    public static final String PASSPORT_HOST_CARSITE = "http://passport.carsite.example";
    public static final String SIGN_KEY = "diandong-sign-key";
    public static final String QQID = "YOUR_QQ_APP_ID";
}
