package com.ixvavel.sixninexiu.bean;

/** A label of a chat-partner card; only its name is shown. */
public class LiaoLiaoLabel {
    private String name;

    public String getName() {
        return name;
    }
}
