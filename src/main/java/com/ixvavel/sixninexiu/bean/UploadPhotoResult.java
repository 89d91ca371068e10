package com.ixvavel.sixninexiu.bean;

public class UploadPhotoResult {
    private int code;
    private String data;
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
