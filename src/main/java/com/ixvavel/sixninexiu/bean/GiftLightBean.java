/*
 * Holds a gift's int gid, name and head image. is_light is kept as a String rather than a boolean,
 * so it must be compared as text.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftLightBean {
    private int gid;
    private String giftname;
    private String headimage;
    private String is_light;

    public int getGid() {
        return gid;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getIs_light() {
        return is_light;
    }
}
