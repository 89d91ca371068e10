package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

/**
 * A chat topic suggested by the server ("talk") and its id.
 */
public class TalkBean implements Serializable {

    private String talk;
    private String id;

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
