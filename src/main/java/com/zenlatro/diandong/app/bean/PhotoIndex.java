/*
 * Gson target of getPhotoIndex: status code, message and a list of groups, each carrying its own
 * list of photo entries; fields map to JSON keys of the same name.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class PhotoIndex {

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

        private String show_type;
        private String type_name;
        /**
         * Null when the group has no photo_data key; an empty array gives an empty list.
         */
        private List<Photo_dataBean> photo_data;

        public String getShow_type() {
            return show_type;
        }

        public String getType_name() {
            return type_name;
        }

        public List<Photo_dataBean> getPhoto_data() {
            return photo_data;
        }

        public static class Photo_dataBean {

            /**
             * The ids are kept as Strings even if the JSON sends numbers.
             */
            private String cxid;
            private String pzid;
            private String img;

            public String getCxid() {
                return cxid;
            }

            public String getPzid() {
                return pzid;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
