/*
 * Describes one activity banner: its name, poster image URLs and size, room id, opening modes and
 * generation counters. It implements BannerItem so banner lists can hold it beside other items,
 * and getType returns the activity type constant for every instance. Because it is Serializable,
 * it can be put whole into a Bundle or Intent.
 */
package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.view.banner.live.BannerData;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import java.io.Serializable;

/**
 * Accessors copy values in and out with no validation. The fields old_user, poster_h, poster_w,
 * rid, subType and webViewHeight have getters only, while activity_type and totalGeneration have
 * setters only.
 */
public class ActivityInformation implements Serializable, BannerItem {
    private String activity_name;
    private int curGeneration;
    private String dan;
    private int id;
    private int newOpenType;
    private int old_user;
    private int openType;
    /**
     * Both poster dimensions default to 0 when unset, so any ratio computed from them must handle
     * a zero divisor.
     */
    private int poster_h;
    private int poster_w;
    private String posterbg;
    private String posterurl;
    private String rid;
    /**
     * subType is a String while openType and newOpenType are ints, so checks on it compare text
     * rather than numbers.
     */
    private String subType;
    private int webViewHeight;
    private int activity_type;
    /**
     * Paired with curGeneration above, but this field can only be written here and never read back
     * through a getter.
     */
    private int totalGeneration;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getCurGeneration() {
        return curGeneration;
    }

    public void setCurGeneration(int curGeneration) {
        this.curGeneration = curGeneration;
    }

    public String getDan() {
        return dan;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewOpenType() {
        return newOpenType;
    }

    public void setNewOpenType(int newOpenType) {
        this.newOpenType = newOpenType;
    }

    public int getOld_user() {
        return old_user;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getPoster_h() {
        return poster_h;
    }

    public int getPoster_w() {
        return poster_w;
    }

    public String getPosterbg() {
        return posterbg;
    }

    public void setPosterbg(String posterbg) {
        this.posterbg = posterbg;
    }

    public String getPosterurl() {
        return posterurl;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public String getRid() {
        return rid;
    }

    public String getSubType() {
        return subType;
    }

    public int getWebViewHeight() {
        return webViewHeight;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setTotalGeneration(int totalGeneration) {
        this.totalGeneration = totalGeneration;
    }

    /**
     * Activity banners have no type of their own: the banner adapter binds them in its default branch.
     */
    @Override
    public int getType() {
        return BannerData.TYPE_ACTIVITY;
    }
}
