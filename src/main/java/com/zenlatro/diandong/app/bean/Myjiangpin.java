/*
 * Carries a status code, a message and a data object whose list holds entries of a mobile string
 * and two nested objects: award_data with name, img and status, and project_data with only
 * jump_url.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Myjiangpin {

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

        private List<list> list;

        public List<list> getList() {
            return list;
        }

        /**
         * Named list in lower case, as in the other My* types here; List<list> in Data refers to
         * this class.
         */
        public static class list {

            private String mobile;
            private Award_dataBean award_data;
            private Project_dataBean project_data;

            public String getMobile() {
                return mobile;
            }

            /**
             * Either nested object may be null, so getAward_data().getStatus() or
             * getProject_data().getJump_url() needs a check first.
             */
            public Award_dataBean getAward_data() {
                return award_data;
            }

            public Project_dataBean getProject_data() {
                return project_data;
            }

            public static class Award_dataBean {

                private String name;
                private String img;
                /**
                 * status is a String, and nothing here limits its values.
                 */
                private String status;

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }

                public String getStatus() {
                    return status;
                }
            }

            public static class Project_dataBean {

                private String jump_url;

                public String getJump_url() {
                    return jump_url;
                }
            }
        }
    }
}
