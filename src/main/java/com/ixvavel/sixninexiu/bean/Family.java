/*
 * Holds a family's display data: name, badge, background, avatar, member and anchor counts, level,
 * a nickname, a uid and identity. Only avatar, level, nickname and identity have setters; the rest
 * are read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class Family {
    /**
     * anchornum and membernum are strings while level is an int; parse them before comparing
     * counts, since as text "10" sorts before "9".
     */
    private String anchornum;
    private String avatar;
    private String fbackground;
    private String fbadge;
    private String fname;
    private int level;
    private String membernum;
    private String nickname;
    private String uid;
    private String identity;

    public String getAnchornum() {
        return anchornum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFbackground() {
        return fbackground;
    }

    public String getFbadge() {
        return fbadge;
    }

    public String getFname() {
        return fname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMembernum() {
        return membernum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
