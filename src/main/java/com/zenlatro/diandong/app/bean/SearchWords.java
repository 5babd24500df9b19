/*
 * Gson target of getSearchWords: code, message and a list of entries that each hold only a title,
 * with unknown keys ignored by Gson.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class SearchWords {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
