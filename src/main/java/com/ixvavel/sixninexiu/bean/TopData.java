/*
 * Winner summary: gift_name, nickname, win_amount, win_user_count and top1_user_count, all set
 * through the constructor; only nickname can change later.
 */
package com.ixvavel.sixninexiu.bean;

public class TopData {
    private String gift_name;
    private String nickname;
    private int win_amount;
    private int win_user_count;
    private int top1_user_count;

    /**
     * Argument order differs from field order: new TopData("g", "n", 1, 500, 3) gives
     * top1_user_count 1, win_amount 500 and win_user_count 3.
     */
    public TopData(String gift_name, String nickname, int top1_user_count, int win_amount, int win_user_count) {
        this.gift_name = gift_name;
        this.nickname = nickname;
        this.top1_user_count = top1_user_count;
        this.win_amount = win_amount;
        this.win_user_count = win_user_count;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getWin_amount() {
        return win_amount;
    }

    public int getWin_user_count() {
        return win_user_count;
    }
}
