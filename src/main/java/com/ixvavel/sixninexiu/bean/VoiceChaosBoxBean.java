/*
 * Box entry with a count, a gift name and a url; count is a boxed Integer, so a missing value
 * stays null, which differs from 0.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceChaosBoxBean {
    private Integer count;
    private String gift_name;
    private String url;

    public Integer getCount() {
        return count;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getUrl() {
        return url;
    }
}
