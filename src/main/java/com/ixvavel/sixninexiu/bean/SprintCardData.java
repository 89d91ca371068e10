/*
 * Card data: a float multiple and an int time, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class SprintCardData {
    private float multiple;
    private int time;

    public float getMultiple() {
        return multiple;
    }

    public int getTime() {
        return time;
    }
}
