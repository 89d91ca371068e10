/*
 * A record of a sender's standing: account id, credit text and level, identity, love badge and
 * title, manager level, star, stealth card and wealth. Every field is set through a setter, and
 * none has a getter in this class.
 */
package com.ixvavel.sixninexiu.bean;

public class SendInfoBean {
    private String accountid;
    private String credit;
    private int creditlevel;
    private String identity;
    private int loveBadge;
    private String loveTitle;
    private int managerlevel;
    private int star;
    private int stealthCard;
    private long wealth;

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLoveBadge(int loveBadge) {
        this.loveBadge = loveBadge;
    }

    public void setLoveTitle(String loveTitle) {
        this.loveTitle = loveTitle;
    }

    /**
     * The method name spells Level with a capital L, while the field is managerlevel. The value is
     * stored unchanged.
     */
    public void setManagerLevel(int managerLevel) {
        this.managerlevel = managerLevel;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStealthCard(int stealthCard) {
        this.stealthCard = stealthCard;
    }

    /**
     * wealth is a long here, while RoomInfo keeps its wealth as a String.
     */
    public void setWealth(long wealth) {
        this.wealth = wealth;
    }
}
