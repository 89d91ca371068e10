/*
 * Read-only response holding a code, a message and a list of UploadToken pairs; the list is
 * returned directly and may be null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class UploadTokenResult {
    private List<UploadToken> data;
    private int code;
    private String message;

    public List<UploadToken> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
