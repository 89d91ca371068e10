package com.ixvavel.sixninexiu.bean;

public class AnchorViedoCommentDatas {
    private String data;

    public String getData() {
        return data;
    }
}
