/*
 * Gson target of the signed getReviews(newsid) call: one review article with its metadata and a
 * nested reviews object holding the detailed fields. Each level is filled by Gson from keys with
 * the same names, so a missing object or key leaves the matching field null, and code is 0 when
 * absent. Nothing here converts values; every data field is a String.
 */
package com.zenlatro.diandong.app.bean;

public class ReviewsDetail {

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

        private String contentid;
        private String title;
        /**
         * published is kept as the raw String from the reply; no date parsing happens here.
         */
        private String published;
        private String thumb;
        private String source_name;
        private String author;
        /**
         * tags and series are single Strings; any splitting into several values is left to the
         * caller.
         */
        private String tags;
        private String series;
        private String url;
        /**
         * Null if the reply has no reviews object, so check it before calling its getters.
         */
        private ReviewsBean reviews;

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getPublished() {
            return published;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getAuthor() {
            return author;
        }

        public String getTags() {
            return tags;
        }

        public String getSeries() {
            return series;
        }

        public String getUrl() {
            return url;
        }

        public ReviewsBean getReviews() {
            return reviews;
        }

        /**
         * Holds sixteen String fields in three name groups, base_, test_ and text_; all are read
         * as text, including values the JSON may send as numbers.
         */
        public static class ReviewsBean {

            private String base_surfase;
            private String base_endurance;
            private String base_power;
            private String base_space;
            private String base_comfort;
            private String base_good;
            private String base_bad;
            private String test_endurance;
            private String test_fullpower;
            private String test_speedup;
            private String test_braking;
            /**
             * Spelled text_surface while the base field is base_surfase; each must equal its own
             * JSON key exactly, so neither can be renamed to match the other.
             */
            private String text_surface;
            private String text_interior;
            private String text_power;
            private String text_test;
            private String text_detail;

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

            public String getBase_good() {
                return base_good;
            }

            public String getBase_bad() {
                return base_bad;
            }

            public String getTest_endurance() {
                return test_endurance;
            }

            public String getTest_fullpower() {
                return test_fullpower;
            }

            public String getTest_speedup() {
                return test_speedup;
            }

            public String getTest_braking() {
                return test_braking;
            }

            public String getText_surface() {
                return text_surface;
            }

            public String getText_interior() {
                return text_interior;
            }

            public String getText_power() {
                return text_power;
            }

            public String getText_test() {
                return text_test;
            }

            public String getText_detail() {
                return text_detail;
            }
        }
    }
}
