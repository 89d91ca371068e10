package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PKAddBlackListItemBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
