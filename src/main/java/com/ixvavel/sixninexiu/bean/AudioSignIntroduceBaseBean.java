package com.ixvavel.sixninexiu.bean;

public class AudioSignIntroduceBaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
