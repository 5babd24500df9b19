/*
 * Same code/message/data layout as the other replies; data holds only res, kept as a String
 * whatever JSON scalar arrives, and null if missing.
 */
package com.zenlatro.diandong.app.bean;

/**
 * Reply of the passport's sendVerifyCode.
 */
public class SendVerifyCode {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String res;

        public String getRes() {
            return res;
        }
    }
}
