/*
 * Carries a status code, a message and a list of entries, each three strings and a mark flag.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class DealerBySeries {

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

        private String jxsid;
        private String jxsm;
        private String city;
        private boolean mark;

        /**
         * Leaves all fields null and mark false, while the four-argument constructor sets every
         * field, so code can also build entries directly.
         */
        public DataBean() {
        }

        public DataBean(String jxsid, String jxsm, String city, boolean mark) {
            this.jxsid = jxsid;
            this.jxsm = jxsm;
            this.city = city;
            this.mark = mark;
        }

        public String getJxsid() {
            return jxsid;
        }

        public String getJxsm() {
            return jxsm;
        }

        public String getCity() {
            return city;
        }

        public boolean isMark() {
            return mark;
        }

        /**
         * The only setter, so mark is the single value that changes after construction.
         */
        public void setMark(boolean mark) {
            this.mark = mark;
        }
    }
}
