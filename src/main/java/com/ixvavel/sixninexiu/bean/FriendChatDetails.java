/*
 * Carries a code and one DataBean that describes another user through ids, counts, flags, names
 * and stream fields. Every field is read-only through getters, and nothing in the class sets them.
 * The int flags read 0 when never set, while the string fields read null. A caller therefore
 * checks each kind differently: a numeric 0 cannot be told apart from a missing value, and a
 * string needs a null check.
 */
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
        private String accountid;
        /**
         * anchor and is_anchor are separate int fields with their own getters, and nothing here
         * ties one to the other.
         */
        private int anchor;
        /**
         * at_room is the only long field, and it reads 0 when never set.
         */
        private long at_room;
        /**
         * fansNum and followNum are strings, not numbers, so any arithmetic on them needs parsing
         * first and must handle null.
         */
        private String fansNum;
        private String followNum;
        private int is_anchor;
        private int is_friend;
        private int isplay;
        private String nickname;
        private int online_status;
        private String portrait;
        /**
         * remark_name and self_remark_name are kept apart, each with its own getter.
         */
        private String remark_name;
        private int rid;
        private String room_type;
        private String self_remark_name;
        private String uid;
        private String video_domain;
        private String video_flow;
        private String wealthlevel;
        /**
         * This is the sole boolean, read through isSendVoiceMessage rather than a get-prefixed
         * getter; it defaults to false.
         */
        private boolean sendVoiceMessage;

        public String getAccountid() {
            return accountid;
        }

        public int getAnchor() {
            return anchor;
        }

        public long getAt_room() {
            return at_room;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getFollowNum() {
            return followNum;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public int getIsplay() {
            return isplay;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline_status() {
            return online_status;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public int getRid() {
            return rid;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getSelf_remark_name() {
            return self_remark_name;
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

        public String getWealthlevel() {
            return wealthlevel;
        }

        public boolean isSendVoiceMessage() {
            return sendVoiceMessage;
        }
    }
}
