package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class LiveResDownBean {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
