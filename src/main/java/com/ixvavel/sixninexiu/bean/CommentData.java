package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CommentData implements Serializable {
    private int commentid;
    private String content;
    private int guardgid;
    private int isowner;
    private String nickname;
    private int replynum;
    private int toisowner;
    private String touid;
    private String uid;
    private long curtime;
    private String headimage;
    private int toguardgid;
    private String tonickname;

    public int getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGuardgid() {
        return guardgid;
    }

    public int getIsowner() {
        return isowner;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getReplynum() {
        return replynum;
    }

    public void setReplynum(int replynum) {
        this.replynum = replynum;
    }

    public int getToisowner() {
        return toisowner;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCurtime(long curtime) {
        this.curtime = curtime;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getToguardgid() {
        return toguardgid;
    }

    public void setToguardgid(int toguardgid) {
        this.toguardgid = toguardgid;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }
}
