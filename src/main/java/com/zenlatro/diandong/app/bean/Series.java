/*
 * Gson target of getSeries(seriesid, city): code, message and one data object describing the
 * series, including its brand as a nested object.
 */
package com.zenlatro.diandong.app.bean;

public class Series {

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

        private String cxid;
        private String name;
        private String pinyin;
        private String focus;
        /**
         * Price fields are Strings, so formatting and arithmetic need an explicit parse; a missing
         * key leaves null, not zero.
         */
        private String act_price;
        private String actual_price;
        private String cron_xhlc;
        /**
         * A single nested object, not a list; a JSON array here would make Gson fail the whole
         * parse.
         */
        private BrandsBean brands;

        public String getCxid() {
            return cxid;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getFocus() {
            return focus;
        }

        public String getAct_price() {
            return act_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getCron_xhlc() {
            return cron_xhlc;
        }

        public BrandsBean getBrands() {
            return brands;
        }

        /**
         * Separate from SeriesId.DataBean.BrandsBean, which reads only name; this one also reads
         * logo.
         */
        public static class BrandsBean {

            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
