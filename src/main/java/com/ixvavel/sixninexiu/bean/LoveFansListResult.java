/*
 * Nests the rank rows two levels deep: getData().getRankList() returns the RankListBean list.
 * rankList starts as an empty list, but data itself is null until filled, so callers must check
 * data first.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

/** A true-love fans rank: one row per fan with the love level, badge and points. */
public class LoveFansListResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RankListBean> rankList = new ArrayList<>();

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public static class RankListBean {
            private String nickname;
            private String headimage;
            /**
             * A long, so totals above the int limit of 2147483647 still fit.
             */
            private long points;
            private int loveLevel;
            private int loveTagStyle;
            private String badgeTitle;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimage() {
                return headimage;
            }

            public long getPoints() {
                return points;
            }

            public int getLoveLevel() {
                return loveLevel;
            }

            public int getLoveTagStyle() {
                return loveTagStyle;
            }

            public String getBadgeTitle() {
                return badgeTitle;
            }
        }
    }
}
