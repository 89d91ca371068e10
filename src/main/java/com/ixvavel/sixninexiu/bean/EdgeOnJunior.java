/*
 * Holds two long values, gidArr and time, read through getters only.
 */
package com.ixvavel.sixninexiu.bean;

public class EdgeOnJunior {
    private long gidArr;
    private long time;

    public long getGidArr() {
        return gidArr;
    }

    public long getTime() {
        return time;
    }
}
