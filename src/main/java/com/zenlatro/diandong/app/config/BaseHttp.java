/*
 * Builds the sign value sent by NetworkHttpServer's signed review call.
 */
package com.zenlatro.diandong.app.config;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing: md5 (lower-case hex) of the parameters sorted by key as "k=v&..." followed by
 * "&key=" and AppConfig.SIGN_KEY.
 */
public class BaseHttp {

    public static String getMd5StringMap(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive, so upper-case keys sort before lower-case ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // Values are not URL-encoded and a null value appends "null"; {b=2, a=1} gives
            // "a=1&b=2&" before the key part.
            sb.append(key).append('=').append(params.get(key)).append('&');
        }
        sb.append("key=").append(AppConfig.SIGN_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            // %032x restores the leading zeros that BigInteger drops when the digest starts with a
            // zero byte.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
