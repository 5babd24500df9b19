/*
 * Gson target of getOrderSucByCxid: code, message and a data object with a total and a list of
 * records.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Transaction {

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

        /**
         * total is read from the reply as a String; nothing here derives it from list.
         */
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String nickname;
            private String pz_name;
            /**
             * total_fee stays text, so "1000" arrives as "1000"; convert it before any arithmetic.
             */
            private String total_fee;
            private String ctime;

            public String getNickname() {
                return nickname;
            }

            public String getPz_name() {
                return pz_name;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public String getCtime() {
                return ctime;
            }
        }
    }
}
