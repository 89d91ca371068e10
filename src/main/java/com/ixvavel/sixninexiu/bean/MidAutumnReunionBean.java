/*
 * Holds an integer status code and one MidAutumnReunion payload, each read through a getter.
 */
package com.ixvavel.sixninexiu.bean;

public class MidAutumnReunionBean {
    private int code;
    private MidAutumnReunion data;

    public int getCode() {
        return code;
    }

    public MidAutumnReunion getData() {
        return data;
    }
}
