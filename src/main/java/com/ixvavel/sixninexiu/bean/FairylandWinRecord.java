/*
 * One row of win history: role and gift names, count, seashell amount and time, all kept as
 * strings, so any arithmetic needs parsing first.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandWinRecord {
    private String count;
    private String gift_name;
    private String role_name;
    private String seashell;
    private String time;

    public String getCount() {
        return count;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getSeashell() {
        return seashell;
    }

    public String getTime() {
        return time;
    }
}
