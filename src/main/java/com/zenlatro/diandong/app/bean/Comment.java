/*
 * Groups two immutable holders: ContentBean.Id for one comment's fields, and RefRelationBean for a
 * key and value pair. Nothing here parses anything; callers pass every value in through the
 * constructors, and no setter changes it afterwards.
 */
package com.zenlatro.diandong.app.bean;

/**
 * A comment row and a reply link, built from the comment JSON that callers read with org.json.
 */
public class Comment {

    /**
     * ContentBean has no fields of its own and serves only as the enclosing name for Id.
     */
    public static class ContentBean {

        public static class Id {

            private String id;
            private String uname;
            private String uimage;
            private String created_at;
            private String content;
            private String ups;

            /**
             * Delegates with ups set to an empty string, so a comment built through this form
             * returns "" from getUps rather than null.
             */
            public Id(String id, String uname, String uimage, String created_at, String content) {
                this(id, uname, uimage, created_at, content, "");
            }

            public Id(String id, String uname, String uimage, String created_at, String content, String ups) {
                this.id = id;
                this.uname = uname;
                this.uimage = uimage;
                this.created_at = created_at;
                this.content = content;
                this.ups = ups;
            }

            public String getId() {
                return id;
            }

            public String getUname() {
                return uname;
            }

            public String getUimage() {
                return uimage;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getContent() {
                return content;
            }

            public String getUps() {
                return ups;
            }
        }
    }

    public static class RefRelationBean {

        private String key;
        private String value;

        /**
         * Stores both values as given, null included, with no setter to change them later.
         */
        public RefRelationBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
