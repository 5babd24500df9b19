/*
 * Gson target of getSeriesId: code, message and a data object with the series id, its name and a
 * nested brand object.
 */
package com.zenlatro.diandong.app.bean;

public class SeriesId {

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
        private BrandsBean brands;

        public String getCxid() {
            return cxid;
        }

        public String getName() {
            return name;
        }

        public BrandsBean getBrands() {
            return brands;
        }

        /**
         * Reads only name; Gson skips any other keys in the brand object.
         */
        public static class BrandsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
