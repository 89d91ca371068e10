package com.ixvavel.sixninexiu.bean;

public class GetRankVoiceBaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
