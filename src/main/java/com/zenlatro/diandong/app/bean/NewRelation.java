/*
 * Gson target for the reply of NetworkHttpServer.getRelationNews: a status code and message plus
 * one data object that carries three separate lists of related entries. Every field is private
 * with no setter, so Gson fills them by reflection from JSON keys with exactly the same names;
 * renaming a field silently leaves it null. Getters hand back the parsed objects as they are.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class NewRelation {

    /**
     * Left at 0 when the reply has no code key, since Gson only overwrites fields it finds.
     */
    private int code;
    private String message;
    /**
     * Null when the data key is absent or JSON null, so callers check it before reading the lists.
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

    /**
     * Each list is null, not empty, when its key is missing; an empty JSON array gives an empty
     * list.
     */
    public static class DataBean {

        private List<NewsBean> news;
        private List<TestBean> test;
        private List<VideoBean> video;

        public List<NewsBean> getNews() {
            return news;
        }

        public List<TestBean> getTest() {
            return test;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public static class NewsBean {

            private String contentid;
            private String title;
            private String thumb;
            private String published;
            /**
             * Counts are Strings: Gson stores a JSON number here as its text, so convert before
             * doing arithmetic.
             */
            private String like_count;
            private String comment_count;

            public String getContentid() {
                return contentid;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPublished() {
                return published;
            }

            public String getLike_count() {
                return like_count;
            }

            public String getComment_count() {
                return comment_count;
            }
        }

        /**
         * The five base_ values are Strings like every field of TestBean; the spelling
         * base_surfase must stay as it is to match its JSON key.
         */
        public static class TestBean {

            private String contentid;
            private String title;
            private String thumb;
            private String base_surfase;
            private String base_endurance;
            private String base_power;
            private String base_space;
            private String base_comfort;

            public String getContentid() {
                return contentid;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getBase_surfase() {
                return base_surfase;
            }

            public String getBase_endurance() {
                return base_endurance;
            }

            public String getBase_power() {
                return base_power;
            }

            public String getBase_space() {
                return base_space;
            }

            public String getBase_comfort() {
                return base_comfort;
            }
        }

        public static class VideoBean {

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
}
