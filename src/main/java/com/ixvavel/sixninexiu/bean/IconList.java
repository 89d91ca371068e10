/*
 * One icon entry, an image URL and a name, read-only; GuardList uses it for both its icon lists.
 */
package com.ixvavel.sixninexiu.bean;

public class IconList {
    private String img_url;
    private String name;

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }
}
