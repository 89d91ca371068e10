/*
 * Holds a result code and a message text, both read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class CommentResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
