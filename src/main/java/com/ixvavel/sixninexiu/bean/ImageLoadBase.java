/*
 * Holds a code and URL given to its constructor, with no other members.
 */
package com.ixvavel.sixninexiu.bean;

public class ImageLoadBase {
    private int code;
    private String url;

    public ImageLoadBase(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
