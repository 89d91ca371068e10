/*
 * Carries five integer settings and one string amount, all read through getters, with no setters.
 */
package com.ixvavel.sixninexiu.bean;

public class AccountHideData {
    private int at_room;
    /**
     * Kept as a String, unlike the int fields beside it, so any arithmetic on it needs a parse
     * first.
     */
    private String remind_sendgift_money;
    private int remind_sendgift_show;
    private int remind_sendgift_status;
    private int show_liaoliao;
    private int show_online;

    public int getAt_room() {
        return at_room;
    }

    public String getRemind_sendgift_money() {
        return remind_sendgift_money;
    }

    public int getRemind_sendgift_show() {
        return remind_sendgift_show;
    }

    public int getRemind_sendgift_status() {
        return remind_sendgift_status;
    }

    public int getShow_liaoliao() {
        return show_liaoliao;
    }

    public int getShow_online() {
        return show_online;
    }
}
