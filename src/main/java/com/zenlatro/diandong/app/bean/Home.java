/*
 * Carries a status code, a message and one data object holding three separate lists, slide, order
 * and rule, each with its own entry type. Any one of the lists can be null without affecting the
 * others, so each getter's result needs its own check.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Home {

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
         * Null when the reply lacks slide, so callers must check it before reading its size.
         */
        private List<SlideBean> slide;
        private List<OrderBean> order;
        private List<RuleBean> rule;

        public List<SlideBean> getSlide() {
            return slide;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public static class SlideBean {

            private String thumb;
            private String url;

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * With no setters and only the implicit constructor, an OrderBean built in code has all
         * four fields null.
         */
        public static class OrderBean {

            private String nickname;
            private String brand;
            private String series;
            private String spec;

            public String getNickname() {
                return nickname;
            }

            public String getBrand() {
                return brand;
            }

            public String getSeries() {
                return series;
            }

            public String getSpec() {
                return spec;
            }
        }

        public static class RuleBean {

            private String name;
            /**
             * preferential and rule_price are Strings, so any sum or comparison on them needs
             * parsing first.
             */
            private String preferential;
            private String rule_price;
            private String img;
            /**
             * end_time is kept as text; an expiry check must parse it, and nothing here fixes its
             * format.
             */
            private String end_time;
            private String pzid;

            public String getName() {
                return name;
            }

            public String getPreferential() {
                return preferential;
            }

            public String getRule_price() {
                return rule_price;
            }

            public String getImg() {
                return img;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getPzid() {
                return pzid;
            }
        }
    }
}
