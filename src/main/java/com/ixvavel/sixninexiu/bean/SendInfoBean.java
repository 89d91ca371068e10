package com.ixvavel.sixninexiu.bean;

public class SendInfoBean {
    private String accountid;
    private String credit;
    private String creditlevel;
    private String identity;
    private String loveBadge;
    private String loveTitle;
    private String managerLevel;
    private String star;
    private String stealthCard;
    private String wealth;

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLoveBadge(String loveBadge) {
        this.loveBadge = loveBadge;
    }

    public void setLoveTitle(String loveTitle) {
        this.loveTitle = loveTitle;
    }

    public void setManagerLevel(String managerLevel) {
        this.managerLevel = managerLevel;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStealthCard(String stealthCard) {
        this.stealthCard = stealthCard;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }
}
