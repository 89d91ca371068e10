/*
 * Holds the parsed answer of the friend list request: a result code and message, and a data object
 * whose list has one FriendInfo entry per friend. Only getters are declared, so nothing in these
 * classes sets the values.
 */
package com.ixvavel.sixninexiu.im;

import java.util.List;

/**
 * Answer of the friend list request.
 */
public class FriendListBean {

    /**
     * The friend list is reached through getData().getFriendInfoList(), and either step returns
     * null when the answer lacks that part.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FriendInfo> friendInfoList;

        public List<FriendInfo> getFriendInfoList() {
            return friendInfoList;
        }

        /**
         * Carries the same thirteen fields, with the same names and types, as Friend in the device
         * database, whose constructor takes them in this order; copying an entry there means
         * passing each getter's value in turn.
         */
        public static class FriendInfo {
            private String uid;
            private String nickname;
            private String portrait;
            private int wealthlevel;
            private String remark_name;
            private int is_black;
            private String first_case;
            private int is_anchor;
            private String accountid;
            private String familyBadge;
            private String fid;
            private int vipid;
            private String rid;

            public String getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getWealthlevel() {
                return wealthlevel;
            }

            public String getRemark_name() {
                return remark_name;
            }

            public int getIs_black() {
                return is_black;
            }

            public String getFirst_case() {
                return first_case;
            }

            public int getIs_anchor() {
                return is_anchor;
            }

            public String getAccountid() {
                return accountid;
            }

            public String getFamilyBadge() {
                return familyBadge;
            }

            public String getFid() {
                return fid;
            }

            public int getVipid() {
                return vipid;
            }

            public String getRid() {
                return rid;
            }
        }
    }
}
