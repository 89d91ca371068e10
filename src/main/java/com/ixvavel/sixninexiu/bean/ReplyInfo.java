package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The comment a comment replies to: its id, author, text and review status (2 = removed). */
public class ReplyInfo implements Serializable {
    private String commetid;
    private String content;
    private int isowner;
    private String nickname;
    private int status;

    public String getCommetid() {
        return commetid;
    }

    public String getContent() {
        return content;
    }

    public int getIsowner() {
        return isowner;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }
}
