/*
 * Two read-only strings and an int is_light. Its accessor is named is_light() and returns the int
 * itself, not a boolean.
 */
package com.ixvavel.sixninexiu.bean;

public class PersonalGiftWall {
    private String gid;
    private String giftname;
    private int is_light;

    public String getGid() {
        return gid;
    }

    public String getGiftname() {
        return giftname;
    }

    public int is_light() {
        return is_light;
    }
}
