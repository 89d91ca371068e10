/*
 * An int code plus a DataBean holding two lists of AnchorFanDataBean entries, one named
 * currentRank and one named listRank.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorFanListBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Either list stays null if never filled, so check before iterating.
     */
    public static class DataBean {
        private List<AnchorFanDataBean> currentRank;
        private List<AnchorFanDataBean> listRank;

        public List<AnchorFanDataBean> getCurrentRank() {
            return currentRank;
        }

        public List<AnchorFanDataBean> getListRank() {
            return listRank;
        }
    }
}
