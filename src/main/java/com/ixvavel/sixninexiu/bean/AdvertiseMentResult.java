package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AdvertiseMentResult {
    private int code;
    private List<AdvertiseMent> data;

    public int getCode() {
        return code;
    }

    public List<AdvertiseMent> getData() {
        return data;
    }
}
