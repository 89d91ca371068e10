/*
 * Carries a code and a DataBean holding two lists of FriendRequestItem. Either list can be null on
 * its own, so each one needs its own check before iterating.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FriendRequestListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** Friend requests split by age: the last three days and older. */
    public static class DataBean {
        private List<FriendRequestItem> within3days;
        private List<FriendRequestItem> ago3days;

        public List<FriendRequestItem> getWithin3days() {
            return within3days;
        }

        public List<FriendRequestItem> getAgo3days() {
            return ago3days;
        }
    }
}
