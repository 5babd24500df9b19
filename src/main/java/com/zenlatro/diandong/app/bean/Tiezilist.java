/*
 * Gson target of gettiezi: code, message and a data object whose list holds one entry per item.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Tiezilist {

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

        public static class list {

            /**
             * An entry's own message, distinct from the reply-level message of Tiezilist.
             */
            private String message;
            private String dateline;
            /**
             * replies and views are Strings even when the JSON has numbers; parse them before
             * comparing or summing.
             */
            private String replies;
            private String views;

            public String getMessage() {
                return message;
            }

            public String getDateline() {
                return dateline;
            }

            public String getReplies() {
                return replies;
            }

            public String getViews() {
                return views;
            }
        }
    }
}
