/*
 * Two read-only strings; multiple is text, not a number, so it needs parsing.
 */
package com.ixvavel.sixninexiu.bean;

public class Prizeconf {
    private String gift_gid;
    private String multiple;

    public String getGift_gid() {
        return gift_gid;
    }

    public String getMultiple() {
        return multiple;
    }
}
