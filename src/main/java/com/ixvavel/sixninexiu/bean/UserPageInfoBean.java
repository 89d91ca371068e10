/*
 * Read-only response with a code and a data object holding a nickname and an int is_follow; data
 * and its fields stay unset unless filled reflectively.
 */
package com.ixvavel.sixninexiu.bean;

public class UserPageInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private int is_follow;

        public String getNickname() {
            return nickname;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
