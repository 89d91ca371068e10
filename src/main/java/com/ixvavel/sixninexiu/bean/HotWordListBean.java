package com.ixvavel.sixninexiu.bean;

public class HotWordListBean {
    private String data;

    public String getData() {
        return data;
    }
}
