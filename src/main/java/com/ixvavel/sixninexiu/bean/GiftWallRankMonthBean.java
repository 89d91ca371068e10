/*
 * Holds two read-only strings, time and title, each null when never set.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftWallRankMonthBean {
    private String time;
    private String title;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
