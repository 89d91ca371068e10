package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class OnlineUserListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** Online users of the room under "user"; the game rank list answers under "list". */
    public static class DataBean {
        private List<UserBase> user;
        private List<UserBase> list;

        public List<UserBase> getUser() {
            return user;
        }

        public List<UserBase> getList() {
            return list;
        }
    }
}
