package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class GuardEntity implements Serializable {
    private String exp;
    private String fbadge;
    private long gid;
    private String headimage;
    private long level;
    private String nickname;
    private int online;
    private String uid;
    private String url;
    private int wealth;
    private String wealthlevel;

    public GuardEntity(String uid) {
        this.uid = uid;
    }

    public String getExp() {
        return exp;
    }

    public String getFbadge() {
        return fbadge;
    }

    public long getGid() {
        return gid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public long getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getWealth() {
        return wealth;
    }

    public String getWealthlevel() {
        return wealthlevel;
    }
}
