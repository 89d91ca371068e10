/*
 * Describes one entry in a fan ranking: avatar images, nickname, rank, ids, a nested score
 * breakdown and two flags that callers can flip. ScoreInfoBean keeps each per-category score as a
 * String, so any arithmetic on scores needs parsing first.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorFanDataBean {
    private String headframe;
    private String headimage;
    private String nickname;
    /**
     * Held as an int, while every score in ScoreInfoBean is a String.
     */
    private int rank;
    private String rid;
    private ScoreInfoBean scoreInfo;
    private String uid;
    /**
     * False for a new instance until setCurrentRank(true) is called; nothing in this class ties it
     * to the rank number.
     */
    private boolean currentRank;
    private boolean isfollow;

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public String getRid() {
        return rid;
    }

    public ScoreInfoBean getScoreInfo() {
        return scoreInfo;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(boolean currentRank) {
        this.currentRank = currentRank;
    }

    /**
     * Named isIsfollow so that it pairs with setIsfollow on the isfollow field.
     */
    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * Static nested, so it can exist without an outer AnchorFanDataBean instance; each of its five
     * score strings stays null if never set.
     */
    public static class ScoreInfoBean {
        private String chat_score;
        private String follow_score;
        private String gift_score;
        private String total_score;
        private String user_score;

        public String getChat_score() {
            return chat_score;
        }

        public String getFollow_score() {
            return follow_score;
        }

        public String getGift_score() {
            return gift_score;
        }

        public String getTotal_score() {
            return total_score;
        }

        public String getUser_score() {
            return user_score;
        }
    }
}
