/*
 * Carries a status code, a message and a data object whose list holds entries of six strings each,
 * from type to created_at.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class FeedNotice {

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
         * Data is one object wrapping the list, so reading entries takes getData().getList(), and
         * either step can return null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * type and created_at are plain Strings that nothing here checks or converts, so a
             * caller branching on type compares text.
             */
            private String type;
            private String src_uname;
            private String src_uavatar;
            private String src_brief;
            private String content;
            private String created_at;

            public String getType() {
                return type;
            }

            public String getSrc_uname() {
                return src_uname;
            }

            public String getSrc_uavatar() {
                return src_uavatar;
            }

            public String getSrc_brief() {
                return src_brief;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
