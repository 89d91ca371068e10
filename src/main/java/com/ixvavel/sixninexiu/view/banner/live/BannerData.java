/*
 * Holds one banner's type code plus whichever payload that type uses: remaining seconds and text
 * for the red-packet countdown, new-user banner data, fool-festival rank data or star-wish data.
 * Fields a type does not use stay null or zero, and BannerAdapter reads only the ones matching the
 * type.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import com.ixvavel.sixninexiu.bean.FoolFestivalRankChangeBean;
import com.ixvavel.sixninexiu.bean.NewUser100YiBanner;
import com.ixvavel.sixninexiu.bean.StarWishBannerBean;

public class BannerData implements BannerItem {
    /**
     * Type codes returned by getType. BannerAdapter maps each to a layout and a bind branch, and
     * TYPE_ACTIVITY has no case of its own, so it gets the default ones.
     */
    public final static int TYPE_BACK_TO_USERS = 1;
    public final static int TYPE_FIRST_RECHARGE = 2;
    public final static int TYPE_RED_PACKET_COUNTDOWN = 3;
    public final static int TYPE_FIRST_RECHARGE_ALT = 4;
    public final static int TYPE_ACTIVITY = 5;
    public final static int TYPE_NEW_USER_100YI = 6;
    public final static int TYPE_FOOL_FESTIVAL = 7; // 愚人节
    public final static int TYPE_STAR_WISH = 8; // 许愿得人气活动类型
    private int type;
    /**
     * In seconds. BannerAdapter multiplies it by 1000 to start the countdown and lowers it by one
     * on each tick.
     */
    private long remainingTime;
    private String text;
    private NewUser100YiBanner newUserBanner;
    private FoolFestivalRankChangeBean foolRankData;
    private StarWishBannerBean.DataBean starWishData;


    public BannerData(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public FoolFestivalRankChangeBean getFoolRankData() {
        return foolRankData;
    }

    public NewUser100YiBanner getNewUserBanner() {
        return newUserBanner;
    }

    public StarWishBannerBean.DataBean getStarWishData() {
        return starWishData;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BannerData(int type, long remainingTime) {
        this.type = type;
        this.remainingTime = remainingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setNewUserBanner(NewUser100YiBanner newUserBanner) {
        this.newUserBanner = newUserBanner;
    }

    public BannerData(int type, NewUser100YiBanner newUserBanner) {
        this.type = type;
        this.newUserBanner = newUserBanner;
    }

    public void setFoolRankData(FoolFestivalRankChangeBean foolRankData) {
        this.foolRankData = foolRankData;
    }

    public void setStarWishData(StarWishBannerBean.DataBean starWishData) {
        this.starWishData = starWishData;
    }
}
