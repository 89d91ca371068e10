/*
 * Collects one user's room profile as text: ids, names, images, car, guard and vip details,
 * levels, money and video line values, with is_love the one int. Every field has a setter that
 * stores the given value unchanged. Only uid has a getter, so within this class uid is the only
 * value that can be read back.
 */
package com.ixvavel.sixninexiu.bean;

public class DeluxeRoomAnchorInfo {
    /**
     * Read by getUid and written by setUid; no other field here is both readable and writable.
     */
    private String uid;
    private String accountid;
    private String badge;
    private String carId;
    private String carName;
    private String credit;
    private String guardId;
    private String guardName;
    private String headimage;
    private String identity;
    /**
     * The only int field, so it cannot hold null and starts at 0, while every other field starts
     * as null.
     */
    private int is_love;
    private String isfollow;
    private String loverCard;
    private String managerlevel;
    private String mic;
    /**
     * money, wealth, credit and tokencoin are kept as text, so their setters accept any string,
     * including one that is not a number.
     */
    private String money;
    private String nickname;
    private String os;
    private String rid;
    private String star;
    private String stealthCard;
    private String time;
    private String tokencoin;
    private String video_flow;
    private String video_linedown;
    private String video_lineup;
    private String vipId;
    private String vipName;
    private String viplevel;
    private String wealth;
    private String weight;

    public String getUid() {
        return uid;
    }

    /**
     * Stores the reference as given, so passing null makes getUid return null.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setGuardId(String guardId) {
        this.guardId = guardId;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIs_love(int is_love) {
        this.is_love = is_love;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public void setLoverCard(String loverCard) {
        this.loverCard = loverCard;
    }

    public void setManagerlevel(String managerlevel) {
        this.managerlevel = managerlevel;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStealthCard(String stealthCard) {
        this.stealthCard = stealthCard;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTokencoin(String tokencoin) {
        this.tokencoin = tokencoin;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public void setVideo_linedown(String video_linedown) {
        this.video_linedown = video_linedown;
    }

    public void setVideo_lineup(String video_lineup) {
        this.video_lineup = video_lineup;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    /**
     * Like every setter here, it returns nothing and does no checks, so calls can come in any
     * order.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
