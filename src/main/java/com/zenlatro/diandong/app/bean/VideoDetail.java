/*
 * Gson target of getOneVideo(newsid): code, message and one data object describing the video,
 * every field a String filled from the JSON key of the same name.
 */
package com.zenlatro.diandong.app.bean;

public class VideoDetail {

    private int code;
    private String message;
    /**
     * Null when the reply has no data key, so check it before using the DataBean getters.
     */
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

        private String contentid;
        private String title;
        private String description;
        private String published;
        /**
         * Taken as given; nothing here checks that video_url, url_mobile or qrcode are present, so
         * callers null-check before use.
         */
        private String video_url;
        /**
         * tags and series are single Strings, not lists.
         */
        private String tags;
        private String series;
        private String url_mobile;
        private String qrcode;

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPublished() {
            return published;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getTags() {
            return tags;
        }

        public String getSeries() {
            return series;
        }

        public String getUrl_mobile() {
            return url_mobile;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
