package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FrienfListBean {
    private List<FrienfListTembean> data;

    public List<FrienfListTembean> getData() {
        return data;
    }
}
