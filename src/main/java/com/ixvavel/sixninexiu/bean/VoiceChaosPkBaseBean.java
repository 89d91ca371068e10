package com.ixvavel.sixninexiu.bean;

public class VoiceChaosPkBaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
