package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorWishInfoBean {
    private int arr_count;
    private String gid;
    private String nickname;
    private String type;
    private String uid;
    private List<WishUserInfo> user_info;
    private WishInfo wishInfo;
    private String wish_think;
    private String helpInfo;
    private List<Object> wish_info_five;

    public int getArr_count() {
        return arr_count;
    }

    public String getGid() {
        return gid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public List<WishUserInfo> getUser_info() {
        return user_info;
    }

    public WishInfo getWishInfo() {
        return wishInfo;
    }

    public String getWish_think() {
        return wish_think;
    }

    public String getHelpInfo() {
        return helpInfo;
    }

    public List<Object> getWish_info_five() {
        return wish_info_five;
    }
}
