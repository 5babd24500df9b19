package com.zenlatro.diandong.app.bean;

import java.util.List;

/**
 * One feed post with its likes (comments are read with org.json).
 */
public class FeedDetail {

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

        private ContentBean content;
        private LikesBean likes;

        public ContentBean getContent() {
            return content;
        }

        public LikesBean getLikes() {
            return likes;
        }

        public static class ContentBean {

            private String id;
            private String uid;
            private String uname;
            private String uavatar;
            private String content;
            private List<ImagesBean> images;
            private String created_at;
            private String topic_name;
            private int _islike;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getUavatar() {
                return uavatar;
            }

            public String getContent() {
                return content;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public int get_islike() {
                return _islike;
            }

            public static class ImagesBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class LikesBean {

            private int total;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String like_uavatar;

                public ListBean() {
                }

                public ListBean(String like_uavatar) {
                    this.like_uavatar = like_uavatar;
                }

                public String getLike_uavatar() {
                    return like_uavatar;
                }
            }
        }
    }
}
