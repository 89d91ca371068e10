/*
 * Wraps one UserBase as data with an int code; data stays null when not filled.
 */
package com.ixvavel.sixninexiu.bean;

public class UserInfoResult {
    private UserBase data;
    private int code;

    public UserBase getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
