/*
 * Holds a string array; getData returns the array itself, not a copy.
 */
package com.ixvavel.sixninexiu.bean;

public class StealthCardInfoBean {
    private String[] data;

    public String[] getData() {
        return data;
    }
}
