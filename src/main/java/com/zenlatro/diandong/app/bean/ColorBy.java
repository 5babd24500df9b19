/*
 * Carries a status code, a message and a list of entries with cid, name, value and a mark flag.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class ColorBy {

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

        private String cid;
        private String name;
        private String value;
        private boolean mark;

        /**
         * Leaves every field at its default, null for the strings and false for mark, for filling
         * from outside.
         */
        public DataBean() {
        }

        /**
         * Builds an entry in code without a cid, so getCid returns null for entries made this way.
         */
        public DataBean(String name, String value, boolean mark) {
            this.name = name;
            this.value = value;
            this.mark = mark;
        }

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }
    }
}
