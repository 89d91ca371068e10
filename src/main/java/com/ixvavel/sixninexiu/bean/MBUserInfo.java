/*
 * Holds a status code and one UserBase payload, exposed read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class MBUserInfo {
    private int code;
    private UserBase data;

    public int getCode() {
        return code;
    }

    public UserBase getData() {
        return data;
    }
}
