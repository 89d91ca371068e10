package com.ixvavel.sixninexiu.bean;

public class WebPaySelecetBean {
    private String payCount;

    public String getPayCount() {
        return payCount;
    }
}
