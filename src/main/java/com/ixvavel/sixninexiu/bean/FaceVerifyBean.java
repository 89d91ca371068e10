package com.ixvavel.sixninexiu.bean;

public class FaceVerifyBean {
    private String data;

    public String getData() {
        return data;
    }
}
