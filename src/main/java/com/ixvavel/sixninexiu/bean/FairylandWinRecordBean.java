package com.ixvavel.sixninexiu.bean;

public class FairylandWinRecordBean {
    private String data;

    public String getData() {
        return data;
    }
}
