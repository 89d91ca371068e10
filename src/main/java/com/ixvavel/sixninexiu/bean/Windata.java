package com.ixvavel.sixninexiu.bean;

/**
 * The result of a treasure-hunt round: its id, the winner, status 2 for a win, the beaten gift,
 * the shells won and the winner's new shell balance.
 */
public class Windata {
    private String nid;
    private long uid;
    private int status;
    private String gift_name;
    private String win_seashell;
    private String seashell;

    public String getNid() {
        return nid;
    }

    public long getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getWin_seashell() {
        return win_seashell;
    }

    public String getSeashell() {
        return seashell;
    }
}
