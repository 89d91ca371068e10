/*
 * Serializable reply made of an int code and a plain string data field, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class OldUserBean implements Serializable {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
