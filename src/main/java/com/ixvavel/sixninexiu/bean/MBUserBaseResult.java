/*
 * Holds a status code and a DataBean with two UserBase lists, user and manager; the two lists are
 * independent, and neither is derived from the other.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** A live room's audience and its managers. */
public class MBUserBaseResult {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserBase> user;
        private List<UserBase> manager;

        public List<UserBase> getUser() {
            return user;
        }

        public List<UserBase> getManager() {
            return manager;
        }
    }
}
