/*
 * Holds an int code plus a list of DataBean rows, each with a label, ids, a nickname, a portrait
 * and a group name. The list is null when absent.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SearchFriendDataBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * uid and accountid are strings here. groupName is the only field with a setter, so it alone
     * can be reassigned after the rows are loaded.
     */
    public static class DataBean {
        private int label;
        private String uid;
        private String groupName;
        private String nickname;
        private String portrait;
        private String accountid;

        public int getLabel() {
            return label;
        }

        public String getUid() {
            return uid;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Stores the given name as is, so null is accepted and getGroupName then returns null.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getAccountid() {
            return accountid;
        }
    }
}
