/*
 * Holds only an int code, and getCode returns 0 when none was set.
 */
package com.ixvavel.sixninexiu.bean;

public class S9PKCareerBean {
    private int code;

    public int getCode() {
        return code;
    }
}
