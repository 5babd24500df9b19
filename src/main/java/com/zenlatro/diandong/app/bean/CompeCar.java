/*
 * Carries a status code, a message and a list of entries whose string fields sit beside a nested
 * pinpai_info object that holds just a name.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class CompeCar {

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

        private String cxid;
        private String name;
        private String pinyin;
        private String focus;
        /**
         * Kept as a String, so arithmetic or sorting on it needs parsing first; as text, "9" sorts
         * after "10".
         */
        private String actual_price;
        private String cron_xhlc;
        private Pinpai_infoBean pinpai_info;

        public String getCxid() {
            return cxid;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFocus() {
            return focus;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getCron_xhlc() {
            return cron_xhlc;
        }

        /**
         * Null when the entry has no pinpai_info, so getPinpai_info().getName() needs a check
         * first.
         */
        public Pinpai_infoBean getPinpai_info() {
            return pinpai_info;
        }

        public static class Pinpai_infoBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
