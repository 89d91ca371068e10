/*
 * One family as listed in the hall: id, name, notice, badge, background and nickname, plus
 * addtime, anchor and member counts, uid and value. It is Serializable so it can be passed between
 * components. The first six fields have getters and setters; addtime, anchornum, membernum, uid
 * and value have setters only, so they can be filled here but not read back through this class.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class FamilyHallInfo implements Serializable {
    private String fbackground;
    private String fbadge;
    private String fid;
    private String fname;
    private String fnotic;
    private String nickname;
    private String addtime;
    /**
     * anchornum and membernum are ints here while Family keeps the same names as strings;
     * converting between the two needs parsing.
     */
    private int anchornum;
    private int membernum;
    private String uid;
    private String value;

    public String getFbackground() {
        return fbackground;
    }

    public void setFbackground(String fbackground) {
        this.fbackground = fbackground;
    }

    public String getFbadge() {
        return fbadge;
    }

    public void setFbadge(String fbadge) {
        this.fbadge = fbadge;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFnotic() {
        return fnotic;
    }

    public void setFnotic(String fnotic) {
        this.fnotic = fnotic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAnchornum(int anchornum) {
        this.anchornum = anchornum;
    }

    public void setMembernum(int membernum) {
        this.membernum = membernum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
