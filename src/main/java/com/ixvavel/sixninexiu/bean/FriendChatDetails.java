package com.ixvavel.sixninexiu.bean;

public class FriendChatDetails {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int anchor;
        private int is_anchor;
        private String nickname;
        private int rid;
        private String uid;
        private String video_domain;
        private String video_flow;

        public int getAnchor() {
            return anchor;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRid() {
            return rid;
        }

        public String getUid() {
            return uid;
        }

        public String getVideo_domain() {
            return video_domain;
        }

        public String getVideo_flow() {
            return video_flow;
        }
    }
}
