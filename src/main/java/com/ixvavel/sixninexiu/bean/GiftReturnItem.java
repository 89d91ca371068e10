/*
 * Holds two read-only strings, img and name, each null when never set.
 */
package com.ixvavel.sixninexiu.bean;

public class GiftReturnItem {
    private String img;
    private String name;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
