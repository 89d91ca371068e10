/*
 * Wraps one static nested class, PkRankInfo, whose four string fields are read-only through
 * getters. PKRank itself has no members of its own.
 */
package com.ixvavel.sixninexiu.bean;

public class PKRank {

    public static class PkRankInfo {
        private String headimage;
        private String nickname;
        private String price;
        private String winnum;

        public String getHeadimage() {
            return headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public String getWinnum() {
            return winnum;
        }
    }
}
