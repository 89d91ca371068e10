/*
 * Wraps one DataBean for a user's rank card. The dan details sit one level deeper, so reading the
 * tier name takes getData().getUserdan().getName(), and any step can be null if that part was
 * absent.
 */
package com.ixvavel.sixninexiu.bean;

/** A user's season rank card: avatar, name, rank and the dan (tier name, points, stars). */
public class S13RankInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimage;
        private String nickname;
        private int rank;
        private UserDan userdan;

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public UserDan getUserdan() {
            return userdan;
        }
    }

    /**
     * Not the same type as S13UpdateUserBean.UserDan, which holds dan, star and grade numbers
     * instead of a name and points.
     */
    public static class UserDan {
        private String name;
        /**
         * points is a long, so totals above the int range still fit.
         */
        private long points;
        private int star;

        public String getName() {
            return name;
        }

        public long getPoints() {
            return points;
        }

        public int getStar() {
            return star;
        }
    }
}
