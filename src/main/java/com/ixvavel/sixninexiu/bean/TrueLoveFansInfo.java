/*
 * Read-only response in which data holds one DataBean for the group, which in turn points to a
 * UserData for the viewer. There are no setters or constructors, so every field keeps its default
 * (null, 0 or false) until it is filled reflectively.
 */
package com.ixvavel.sixninexiu.bean;

/**
 * An anchor's true-love group: the anchor, the group badge, its points, monthly rank and fan
 * count, and the viewer's own membership (isTrueLove, with level, points and expiry).
 */
public class TrueLoveFansInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String anchorNickname;
        private String anchorHeadimage;
        private String badge;
        private long points;
        private int monthrank;
        private long fans;
        /**
         * A primitive boolean, so an absent value reads as false rather than null; userData still
         * needs its own null check before the viewer's level or expiry is read.
         */
        private boolean isTrueLove;
        private UserData userData;

        public String getAnchorNickname() {
            return anchorNickname;
        }

        public String getAnchorHeadimage() {
            return anchorHeadimage;
        }

        public String getBadge() {
            return badge;
        }

        public long getPoints() {
            return points;
        }

        public int getMonthrank() {
            return monthrank;
        }

        public long getFans() {
            return fans;
        }

        public boolean isIsTrueLove() {
            return isTrueLove;
        }

        public UserData getUserData() {
            return userData;
        }
    }

    /**
     * Nested in TrueLoveFansInfo, not in DataBean, so it is named TrueLoveFansInfo.UserData even
     * though within this class only DataBean refers to it.
     */
    public static class UserData {
        private int loveLevel;
        private long points;
        private long expire;

        public int getLoveLevel() {
            return loveLevel;
        }

        public long getPoints() {
            return points;
        }

        /**
         * expire is kept as a raw long; nothing here converts it to a date or compares it with the
         * current time.
         */
        public long getExpire() {
            return expire;
        }
    }
}
