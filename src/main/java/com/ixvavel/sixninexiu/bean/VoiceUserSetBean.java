package com.ixvavel.sixninexiu.bean;

public class VoiceUserSetBean {
    private String data;

    public String getData() {
        return data;
    }
}
