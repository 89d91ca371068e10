/*
 * Per-participant result of a round: the mvp's id, nickname and image; the participant's own id,
 * image, nickname, level, rid and roomtype; and the totals, box levels, result and timer values.
 * Fields are set once in the constructor and have no setters.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceChaosUserResult {
    private int box_level;
    private String headimage;
    private int jinzhu_over_second;
    /**
     * limit_over_score is the only long here; the other numeric values are int, and totalprice is
     * kept as a String that must be parsed before arithmetic.
     */
    private long limit_over_score;
    private String mvp_headimage;
    private String mvp_nickname;
    private String result;
    private String rid;
    private String totalprice;
    private int win_box_level;
    private String mvpuid;
    private String uid;
    private String nickname;
    private String level;
    private String roomtype;

    /**
     * Fifteen positional arguments, eleven of them Strings; the three mvp values come first, and
     * score and result values follow the identity values, so order mistakes are not caught at
     * compile time.
     */
    public VoiceChaosUserResult(String mvpuid, String mvp_nickname, String mvp_headimage, String uid, String headimage, String nickname, String level, String rid, String roomtype, String totalprice, int box_level, long limit_over_score, String result, int win_box_level, int jinzhu_over_second) {
        this.mvpuid = mvpuid;
        this.mvp_nickname = mvp_nickname;
        this.mvp_headimage = mvp_headimage;
        this.uid = uid;
        this.headimage = headimage;
        this.nickname = nickname;
        this.level = level;
        this.rid = rid;
        this.roomtype = roomtype;
        this.totalprice = totalprice;
        this.box_level = box_level;
        this.limit_over_score = limit_over_score;
        this.result = result;
        this.win_box_level = win_box_level;
        this.jinzhu_over_second = jinzhu_over_second;
    }

    public int getBox_level() {
        return box_level;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getJinzhu_over_second() {
        return jinzhu_over_second;
    }

    public long getLimit_over_score() {
        return limit_over_score;
    }

    public String getMvp_headimage() {
        return mvp_headimage;
    }

    public String getMvp_nickname() {
        return mvp_nickname;
    }

    public String getResult() {
        return result;
    }

    public String getRid() {
        return rid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public int getWin_box_level() {
        return win_box_level;
    }
}
