/*
 * Bundles a wish's data: a count, ids, a nickname, an int type, a WishUserInfo list, a WishInfo, a
 * WishHelpInfo, the wish_think string and the wish_info_five list of strings. All of them are read
 * through getters only.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorWishInfoBean {
    /**
     * An int count stored apart from user_info; nothing here keeps it equal to that list's size.
     */
    private int arr_count;
    private String gid;
    private String nickname;
    private int type;
    private String uid;
    private List<WishUserInfo> user_info;
    private WishInfo wishInfo;
    private String wish_think;
    private WishHelpInfo helpInfo;
    private List<String> wish_info_five;

    public int getArr_count() {
        return arr_count;
    }

    public String getGid() {
        return gid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getType() {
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

    public WishHelpInfo getHelpInfo() {
        return helpInfo;
    }

    public List<String> getWish_info_five() {
        return wish_info_five;
    }
}
