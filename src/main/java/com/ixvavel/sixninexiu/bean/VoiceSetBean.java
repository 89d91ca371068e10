package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceSetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
