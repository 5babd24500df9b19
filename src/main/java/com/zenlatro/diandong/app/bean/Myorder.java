/*
 * Carries a status code, a message and a data object whose list holds order entries of strings.
 * order_status alone has a setter, so a caller can change an entry's state in place without
 * rebuilding the reply.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Myorder {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<list> list;

        public List<list> getList() {
            return list;
        }

        /**
         * Lower-case class name list: Data's field and type share that name, and List<list> means
         * a java.util.List of these entries.
         */
        public static class list {

            private String oid;
            private String order_status;
            private String c_name;
            /**
             * final_total_fee is a String, so totals or comparisons need parsing first.
             */
            private String final_total_fee;
            private String focus;
            private String time;
            private String nickname;
            private String name;
            private String pzid;
            /**
             * pay_end_time is text with no format fixed here, so a deadline check must parse it.
             */
            private String pay_end_time;
            private String invoice_status;

            public String getOid() {
                return oid;
            }

            public String getOrder_status() {
                return order_status;
            }

            /**
             * Changes only this object; it sends nothing, and any other object built from the same
             * reply keeps its old value.
             */
            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getC_name() {
                return c_name;
            }

            public String getFinal_total_fee() {
                return final_total_fee;
            }

            public String getFocus() {
                return focus;
            }

            public String getTime() {
                return time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getName() {
                return name;
            }

            public String getPzid() {
                return pzid;
            }

            public String getPay_end_time() {
                return pay_end_time;
            }

            public String getInvoice_status() {
                return invoice_status;
            }
        }
    }
}
