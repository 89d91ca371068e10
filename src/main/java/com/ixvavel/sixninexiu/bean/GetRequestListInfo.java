/*
 * Carries a code and a DataBean with a list of ListBean entries and an int reqNum. reqNum is
 * stored apart from the list, so nothing here keeps it equal to the list's size. Each ListBean
 * holds a user's headimage, nickname and uid, plus several int flags and counts that read 0 when
 * never set.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GetRequestListInfo {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int reqNum;

        public List<ListBean> getList() {
            return list;
        }

        public int getReqNum() {
            return reqNum;
        }

        public static class ListBean {
            private int connectStatus;
            private String headimage;
            private int isQuiet;
            private int isStealth;
            private int micIdentity;
            /**
             * micNum is stored as a String, unlike the int fields around it, so any numeric use
             * needs parsing and a null check.
             */
            private String micNum;
            private String nickname;
            private String uid;
            /**
             * wealth is an int here, reading 0 when never set.
             */
            private int wealth;

            public int getConnectStatus() {
                return connectStatus;
            }

            public String getHeadimage() {
                return headimage;
            }

            public int getIsQuiet() {
                return isQuiet;
            }

            public int getIsStealth() {
                return isStealth;
            }

            public int getMicIdentity() {
                return micIdentity;
            }

            public String getMicNum() {
                return micNum;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUid() {
                return uid;
            }

            public int getWealth() {
                return wealth;
            }
        }
    }
}
