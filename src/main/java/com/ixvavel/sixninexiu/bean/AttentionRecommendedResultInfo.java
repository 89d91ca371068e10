/*
 * A DataBean with two ArrayLists of AnchorInfo, named follow and recommend, plus an int code and a
 * message, all read through getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;

/** The follow page: the anchors the user follows and the recommended ones. */
public class AttentionRecommendedResultInfo {
    private DataBean data;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * getFollow and getRecommend return the stored lists themselves, so a caller's edits change
     * this object too.
     */
    public static class DataBean {
        private ArrayList<AnchorInfo> follow;
        private ArrayList<AnchorInfo> recommend;

        public ArrayList<AnchorInfo> getFollow() {
            return follow;
        }

        public ArrayList<AnchorInfo> getRecommend() {
            return recommend;
        }
    }
}
