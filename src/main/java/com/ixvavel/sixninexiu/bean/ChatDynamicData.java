package com.ixvavel.sixninexiu.bean;

public class ChatDynamicData {
    private String rid;
    private String id;
    private String nickname;

    public String getRid() {
        return rid;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
