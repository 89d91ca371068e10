/*
 * Wraps a status code and a single DataBean; the three relation flags are plain ints rather than
 * booleans, and remark_name is kept apart from nickname so both can be read.
 */
package com.ixvavel.sixninexiu.bean;

public class IMUserInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** The IM user as the current user sees them: friendship, block state and remark name. */
    public static class DataBean {
        /**
         * is_anchor, is_friend and is_black are int flags; callers must compare them to numeric
         * values, and an unfilled flag reads 0.
         */
        private int is_anchor;
        private int is_friend;
        private int is_black;
        private String nickname;
        private String remark_name;
        private String portrait;

        public int getIs_anchor() {
            return is_anchor;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public int getIs_black() {
            return is_black;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
