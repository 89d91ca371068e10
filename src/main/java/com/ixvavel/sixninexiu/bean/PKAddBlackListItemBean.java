/*
 * Wraps a list of DataBean entries, each holding uid, nickname and headimage strings, all
 * read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PKAddBlackListItemBean {
    /**
     * Null when absent rather than empty, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One user on the PK blacklist. */
    public static class DataBean {
        private String uid;
        private String nickname;
        private String headimage;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimage() {
            return headimage;
        }
    }
}
