/*
 * Holds counts (failnum, gameFailNum, mvpFailNum, succnum), an int result, an is_bhouse flag, and
 * rid, uid, headimage and nickname for one anchor. Only failnum and is_bhouse have setters.
 */
package com.ixvavel.sixninexiu.bean;

public class PKAnchorResult {
    private int failnum;
    private int gameFailNum;
    private String headimage;
    private int is_bhouse;
    private int mvpFailNum;
    private String nickname;
    private int result;
    /**
     * rid is a String here while uid is a long, unlike PKAnchorInfo where both are long.
     */
    private String rid;
    private int succnum;
    /**
     * Kept as text, so totals need parsing before any arithmetic.
     */
    private String totalprice;
    private long uid;

    public int getFailnum() {
        return failnum;
    }

    public void setFailnum(int failnum) {
        this.failnum = failnum;
    }

    public int getGameFailNum() {
        return gameFailNum;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getIs_bhouse() {
        return is_bhouse;
    }

    public void setIs_bhouse(int is_bhouse) {
        this.is_bhouse = is_bhouse;
    }

    public int getMvpFailNum() {
        return mvpFailNum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getResult() {
        return result;
    }

    public String getRid() {
        return rid;
    }

    public int getSuccnum() {
        return succnum;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public long getUid() {
        return uid;
    }
}
