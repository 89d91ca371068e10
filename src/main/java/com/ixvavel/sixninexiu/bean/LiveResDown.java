package com.ixvavel.sixninexiu.bean;

public class LiveResDown {
    private String download_url;

    public String getDownload_url() {
        return download_url;
    }
}
