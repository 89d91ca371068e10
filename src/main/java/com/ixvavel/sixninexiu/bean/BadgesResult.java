/*
 * Pairs a BadgesData object with an int code, each read through a getter.
 */
package com.ixvavel.sixninexiu.bean;

public class BadgesResult {
    private BadgesData data;
    private int code;

    public BadgesData getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
