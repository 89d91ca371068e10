/*
 * A mutable pair of int fields, x and y, each with a getter and setter and each starting at 0.
 */
package com.ixvavel.sixninexiu.bean;

public class NsLivePosition {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
