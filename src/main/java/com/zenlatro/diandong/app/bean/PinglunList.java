/*
 * Gson target shared by getmypinhlun and getmyreply: a code and message plus a data object whose
 * list holds one entry per item, each with an optional nested subjectBrief object.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class PinglunList {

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
         * The class name list can change freely, but the field named list must keep matching its
         * JSON key for Gson to fill it.
         */
        public static class list {

            private String content;
            private String created_at;
            private String uname;
            private String uimage;
            /**
             * A nested object rather than a String; null when the entry has no subjectBrief key.
             */
            private SubjectBriefBean subjectBrief;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUname() {
                return uname;
            }

            public String getUimage() {
                return uimage;
            }

            public SubjectBriefBean getSubjectBrief() {
                return subjectBrief;
            }

            public static class SubjectBriefBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
