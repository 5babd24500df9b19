/*
 * Carries a status code, a message and a data object whose list holds entries of six strings, from
 * id to valid_end.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Mydaijinquan {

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
         * The nested class is named list in lower case, so inside Data the field and the type
         * share one name, and List<list> means a java.util.List of these entries.
         */
        public static class list {

            private String id;
            private String name;
            private String money;
            /**
             * is_used is text, so any check on it compares strings.
             */
            private String is_used;
            private String createtime;
            private String valid_end;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getIs_used() {
                return is_used;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getValid_end() {
                return valid_end;
            }
        }
    }
}
