/*
 * Holds three strings, anchornick, gid and usernick; gid is text here, as in Gift.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftWeekItem {
    private String anchornick;
    private String gid;
    private String usernick;

    public String getAnchornick() {
        return anchornick;
    }

    public String getGid() {
        return gid;
    }

    public String getUsernick() {
        return usernick;
    }
}
