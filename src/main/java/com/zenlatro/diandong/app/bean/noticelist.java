/*
 * Gson target of getnoticelist: code, message and a data object whose list holds entries of note
 * text and dateline.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class noticelist {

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

        /**
         * Null rather than empty when the reply has no list key.
         */
        private List<list> list;

        public List<list> getList() {
            return list;
        }

        public static class list {

            private String note;
            /**
             * dateline is kept as the raw String from the reply.
             */
            private String dateline;

            public String getNote() {
                return note;
            }

            public String getDateline() {
                return dateline;
            }
        }
    }
}
