/*
 * Carries an int code and a DataBean with four separate AnchorBean lists, dayRank, weekRank,
 * monthRank and superRank, each returned by its own getter as stored.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class RankingAnchorBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The four lists are independent fields, so any of them can be null while others are
         * filled.
         */
        private List<AnchorBean> dayRank;
        private List<AnchorBean> monthRank;
        private List<AnchorBean> superRank;
        private List<AnchorBean> weekRank;

        public List<AnchorBean> getDayRank() {
            return dayRank;
        }

        public List<AnchorBean> getMonthRank() {
            return monthRank;
        }

        public List<AnchorBean> getSuperRank() {
            return superRank;
        }

        public List<AnchorBean> getWeekRank() {
            return weekRank;
        }
    }
}
