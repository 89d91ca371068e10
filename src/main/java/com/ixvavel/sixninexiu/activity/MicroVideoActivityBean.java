/*
 * Holds the parsed reply of a request. It has a code and a msg at the top level, and data nests
 * the topic fields and a share block. The classes have getters only, and nothing here sets a
 * field. Every value therefore comes from however the reply is parsed into these private fields,
 * and an absent field reads as null or 0.
 */
package com.ixvavel.sixninexiu.activity;

/**
 * Reply of the short-video activity (topic) request: the topic's title, description, banner and
 * share info.
 */
public class MicroVideoActivityBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data may be null, so callers reach the share info through getData() and then getShare(), and
     * must check both.
     */
    public static class DataBean {
        private String actitle;
        private String desc;
        private String bannerurl;
        private ShareBean share;

        public String getActitle() {
            return actitle;
        }

        public String getDesc() {
            return desc;
        }

        public String getBannerurl() {
            return bannerurl;
        }

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean {
            private String nickname;
            private String content;
            private String image;
            private String url;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
