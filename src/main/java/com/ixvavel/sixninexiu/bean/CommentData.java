/*
 * Holds one comment with its author, the user it answers, a reply count, two times and a nested
 * ReplyInfo, and implements Serializable so it can be written to a Java object stream. Content,
 * curtime, nickname, replynum, uid, touid, headimage, toguardgid and tonickname have setters.
 * Commentid, guardgid, isowner, toisowner, addtime and replyInfo are only read.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class CommentData implements Serializable {
    private int commentid;
    private String content;
    /**
     * A long, while addtime below is kept as a String; they are separate fields, and setting one
     * does not change the other.
     */
    private long curtime;
    private int guardgid;
    private int isowner;
    private String nickname;
    private int replynum;
    private int toisowner;
    private long touid;
    private long uid;
    private String headimage;
    /**
     * Not transient, so serializing a comment whose replyInfo is non-null also needs ReplyInfo to
     * be Serializable; otherwise writeObject throws NotSerializableException.
     */
    private ReplyInfo replyInfo;
    private String addtime;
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

    public long getCurtime() {
        return curtime;
    }

    public void setCurtime(long curtime) {
        this.curtime = curtime;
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

    public long getTouid() {
        return touid;
    }

    public void setTouid(long touid) {
        this.touid = touid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getAddtime() {
        return addtime;
    }

    public ReplyInfo getReplyInfo() {
        return replyInfo;
    }

    public int getToguardgid() {
        return toguardgid;
    }

    public void setToguardgid(int toguardgid) {
        this.toguardgid = toguardgid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }
}
