/*
 * Write-only holder for a user entry: uid, nickname and head image, credit and wealth levels, star
 * and totalprice counts, and a group block (fid, fname, fnotic, fbadge, fbackground, membernum,
 * anchornum). Each field has a setter and none has a getter, so the object is populated field by
 * field through these setters.
 */
package com.ixvavel.sixninexiu.bean;

public class StarRichInfo {
    private String addtime;
    private int anchornum;
    /**
     * credit_level, star, totalprice, uid and wealth_level are long while wealth is a String, so
     * wealth and wealth_level are set independently and nothing here keeps them consistent.
     */
    private long credit_level;
    private String fbackground;
    private String fbadge;
    private String fid;
    private String fname;
    private String fnotic;
    private String headimage;
    private int membernum;
    private String nickname;
    private long star;
    private long totalprice;
    private long uid;
    private String wealth;
    private long wealth_level;

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * anchornum and membernum are int, unlike the other counts, so values above Integer.MAX_VALUE
     * cannot be stored in them.
     */
    public void setAnchornum(int anchornum) {
        this.anchornum = anchornum;
    }

    public void setCredit_level(long credit_level) {
        this.credit_level = credit_level;
    }

    public void setFbackground(String fbackground) {
        this.fbackground = fbackground;
    }

    public void setFbadge(String fbadge) {
        this.fbadge = fbadge;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFnotic(String fnotic) {
        this.fnotic = fnotic;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setMembernum(int membernum) {
        this.membernum = membernum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStar(long star) {
        this.star = star;
    }

    public void setTotalprice(long totalprice) {
        this.totalprice = totalprice;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public void setWealth_level(long wealth_level) {
        this.wealth_level = wealth_level;
    }
}
