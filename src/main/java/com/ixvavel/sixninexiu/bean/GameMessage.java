package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GameMessage {
    private List<GameUserInfo> msgbody;
    private String msghead;

    public List<GameUserInfo> getMsgbody() {
        return msgbody;
    }

    public String getMsghead() {
        return msghead;
    }
}
