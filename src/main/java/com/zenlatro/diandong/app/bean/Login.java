/*
 * Nests the token and the user one level down in data, so callers read getData().getToken() and
 * getData().getUser(), and each step can return null.
 */
package com.zenlatro.diandong.app.bean;

/**
 * Reply of the login, register and profile calls: the login token and the user.
 */
public class Login {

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

        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * id is a String, so matching ids is text equality; with no setters, a changed name or
             * img needs a new Login object.
             */
            private String id;
            private String name;
            private String img;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
