/*
 * Gson target of getVideoList: code, message and a list of video summaries.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class VideoList {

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

    /**
     * Same four keys as NewRelation.DataBean.VideoBean but a separate class, so changing one does
     * not change how the other parses.
     */
    public static class DataBean {

        private String contentid;
        private String title;
        private String thumb;
        private String playtime;

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPlaytime() {
            return playtime;
        }
    }
}
