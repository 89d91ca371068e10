/*
 * An immutable path and position pair, set once by the constructor; neither field has a setter.
 */
package com.ixvavel.sixninexiu.bean;

public class PhotoBean {
    private String path;
    private int position;

    public PhotoBean(String path, int position) {
        this.path = path;
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }
}
