/*
 * Carries a status code, a message and one data object with four strings and a nested brands
 * object that holds only a name.
 */
package com.zenlatro.diandong.app.bean;

public class ListData {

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

        private String name;
        private String focus;
        private String type;
        private String detail;
        /**
         * Despite the plural name, brands is one object and not a list; getBrands() needs a null
         * check before getName().
         */
        private BrandsBean brands;

        public String getName() {
            return name;
        }

        public String getFocus() {
            return focus;
        }

        public String getType() {
            return type;
        }

        public String getDetail() {
            return detail;
        }

        public BrandsBean getBrands() {
            return brands;
        }

        public static class BrandsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
