package com.ixvavel.sixninexiu.bean;

public class BarrageListBean {
    private String data;

    public String getData() {
        return data;
    }
}
