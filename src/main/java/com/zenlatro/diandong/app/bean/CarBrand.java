/*
 * Carries one reply: a status code, a message and a list of entries, each a ppid, a name and a
 * mark flag.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class CarBrand {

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

        private String ppid;
        private String name;
        private boolean mark;

        public String getPpid() {
            return ppid;
        }

        public String getName() {
            return name;
        }

        public boolean isMark() {
            return mark;
        }

        /**
         * setMark is the only setter in the class, so mark is the one value callers can change
         * after the object is built.
         */
        public void setMark(boolean mark) {
            this.mark = mark;
        }
    }
}
