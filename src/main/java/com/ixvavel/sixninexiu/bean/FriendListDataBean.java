/*
 * Carries a code and a DataBean that splits users into two lists. anthorList is a flat list of
 * UserListBean. userList is a list of ListBean groups, each pairing a first_case string with its
 * own UserListBean list.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FriendListDataBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserListBean> anthorList;
        /**
         * pendingCount is a string, so a count must be parsed before use and may be null.
         */
        private String pendingCount;
        private List<ListBean> userList;

        public List<UserListBean> getAnthorList() {
            return anthorList;
        }

        public String getPendingCount() {
            return pendingCount;
        }

        public List<ListBean> getUserList() {
            return userList;
        }

        public static class ListBean {
            private String first_case;
            private List<UserListBean> useres;

            public String getFirst_case() {
                return first_case;
            }

            public List<UserListBean> getUseres() {
                return useres;
            }
        }
    }
}
