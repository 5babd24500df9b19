/*
 * Carries a status code, a message and a plain list of strings; data stays null if nothing fills
 * it.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class MallGuide {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
