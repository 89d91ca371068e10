/*
 * Holds the current user's true-love ranking response as plain data: a status code and message, a
 * DataBean with the anchor's side of the entry, and inside it a UserDataBean with the user's own
 * level, points and expiry figures. Each nested class is static and Serializable, and every field
 * is a primitive, a String or one of these nested types, so the whole tree can go through Java
 * serialization. No method computes anything: each getter returns its field as stored and each
 * setter overwrites it. Unset fields stay at the Java defaults of 0, false or null.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * 当前用户真爱榜信息
 */

public class RealLoveInfo implements Serializable {

    /**
     * Status code of the response; this class attaches no meaning to any value, so callers decide
     * what counts as success.
     */
    private int code;
    private String message;
    /**
     * Payload object; null until setData is called, so callers must check it before reading nested
     * values.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Anchor-side details for the ranking entry, with the user's own record nested in userData.
     */
    public static class DataBean implements Serializable {

        private String anchorHeadimage;
        private String anchorNickname;
        private int loveTagStyle;
        private String badge;
        /**
         * Kept as text, unlike the int points in UserDataBean, so it must be parsed before any
         * arithmetic and can hold non-numeric content.
         */
        private String points;                //真爱值
        private String recordStatus;
        private int fans;
        /**
         * Read through isIsTrueLove and written through setIsTrueLove; the accessor names keep the
         * field's own is prefix.
         */
        private boolean isTrueLove;
        private int monthrank;
        /**
         * Nested user record; stays null unless setUserData is called, so callers must check it
         * before use.
         */
        private UserDataBean userData;

        public String getAnchorHeadimage() {
            return anchorHeadimage;
        }

        public void setAnchorHeadimage(String anchorHeadimage) {
            this.anchorHeadimage = anchorHeadimage;
        }

        public String getAnchorNickname() {
            return anchorNickname;
        }

        public void setAnchorNickname(String anchorNickname) {
            this.anchorNickname = anchorNickname;
        }

        public int getLoveTagStyle() {
            return loveTagStyle;
        }

        public void setLoveTagStyle(int loveTagStyle) {
            this.loveTagStyle = loveTagStyle;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(String recordStatus) {
            this.recordStatus = recordStatus;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public boolean isIsTrueLove() {
            return isTrueLove;
        }

        public void setIsTrueLove(boolean isTrueLove) {
            this.isTrueLove = isTrueLove;
        }

        public int getMonthrank() {
            return monthrank;
        }

        public void setMonthrank(int monthrank) {
            this.monthrank = monthrank;
        }

        public UserDataBean getUserData() {
            return userData;
        }

        public void setUserData(UserDataBean userData) {
            this.userData = userData;
        }

        /**
         * User-side figures for the same ranking entry; every field is independent, and no setter
         * adjusts another field.
         */
        public static class UserDataBean implements Serializable {

            private String headimage;
            private int levelpoints;
            /**
             * Stored separately from levelpoints; nothing here checks that it is larger or derives
             * one value from the other.
             */
            private int nextlevelpoints;
            private String nickname;
            private int points;
            private int opencount;
            private int weekrank;
            /**
             * Held as a long, the only 64-bit field here; this class neither converts it nor
             * compares it with the current time.
             */
            private long expire;                      //到期时间
            private int expirestatus;                 //激活状态
            private int loveLevel;                     //等级
            /**
             * Text rather than a number, so any parsing into days is left to callers.
             */
            private String accompanydays;                 //天数

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public int getLevelpoints() {
                return levelpoints;
            }

            public void setLevelpoints(int levelpoints) {
                this.levelpoints = levelpoints;
            }

            public int getNextlevelpoints() {
                return nextlevelpoints;
            }

            public void setNextlevelpoints(int nextlevelpoints) {
                this.nextlevelpoints = nextlevelpoints;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getOpencount() {
                return opencount;
            }

            public void setOpencount(int opencount) {
                this.opencount = opencount;
            }

            public int getWeekrank() {
                return weekrank;
            }

            public void setWeekrank(int weekrank) {
                this.weekrank = weekrank;
            }

            public long getExpire() {
                return expire;
            }

            public void setExpire(long expire) {
                this.expire = expire;
            }

            public int getExpirestatus() {
                return expirestatus;
            }

            public void setExpirestatus(int expirestatus) {
                this.expirestatus = expirestatus;
            }

            public int getLoveLevel() {
                return loveLevel;
            }

            public void setLoveLevel(int loveLevel) {
                this.loveLevel = loveLevel;
            }

            public String getAccompanydays() {
                return accompanydays;
            }

            public void setAccompanydays(String accompanydays) {
                this.accompanydays = accompanydays;
            }
        }
    }

}
