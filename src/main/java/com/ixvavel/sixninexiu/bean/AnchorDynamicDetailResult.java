/*
 * Wraps a single Dynamic object with an int code and a message string, all exposed only through
 * getters.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorDynamicDetailResult {
    private Dynamic data;
    private int code;
    private String message;

    public Dynamic getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
