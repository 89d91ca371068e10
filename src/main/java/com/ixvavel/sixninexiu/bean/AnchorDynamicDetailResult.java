package com.ixvavel.sixninexiu.bean;

public class AnchorDynamicDetailResult {
    private String data;
    private int code;
    private String message;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
