package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class UploadTokenResult {
    private List<Object> data;
    private int code;
    private String message;

    public List<Object> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Collection {
    }
}
