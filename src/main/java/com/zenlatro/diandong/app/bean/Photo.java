/*
 * Only the innermost CccBean holds data; DataBean and ListBean are empty static shells, so code
 * names it Photo.DataBean.ListBean.CccBean and builds it through its two-argument constructor,
 * which stores both values as given, null included.
 */
package com.zenlatro.diandong.app.bean;

/**
 * Holder of one photo (id and URL) of the picture pager.
 */
public class Photo {

    public static class DataBean {

        public static class ListBean {

            public static class CccBean {

                private String pid;
                private String url;

                public CccBean(String pid, String url) {
                    this.pid = pid;
                    this.url = url;
                }

                public String getPid() {
                    return pid;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
