package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AttentionAnchorNewBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
