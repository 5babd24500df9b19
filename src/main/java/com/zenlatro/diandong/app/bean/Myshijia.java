/*
 * Carries a status code, a message and a data object whose lists field holds entries of
 * drive_date, drive_dealername and a nested chexi_data object with focus and name.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Myshijia {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Named lists, unlike the list field in the other My* types, so its getter is getLists().
         */
        private List<list> lists;

        public List<list> getLists() {
            return lists;
        }

        public static class list {

            private String drive_date;
            private String drive_dealername;
            private Chexi_dataBean chexi_data;

            public String getDrive_date() {
                return drive_date;
            }

            public String getDrive_dealername() {
                return drive_dealername;
            }

            /**
             * Null when the entry has no chexi_data, so chained calls such as
             * getChexi_data().getName() need a check first.
             */
            public Chexi_dataBean getChexi_data() {
                return chexi_data;
            }

            public static class Chexi_dataBean {

                private String focus;
                private String name;

                public String getFocus() {
                    return focus;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
