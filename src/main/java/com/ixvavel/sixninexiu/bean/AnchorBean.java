/*
 * A serializable record of an anchor's account id, level, badge title, images, nickname, ids,
 * status and value, plus follow flags. Most fields have only getters, while two of the flags can
 * be changed by callers.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorBean implements Serializable {
    private String accountid;
    /**
     * Kept as an int, unlike creditlevel, which is held as a String.
     */
    private int anchor_level_show;
    private String badgeTitle;
    private String creditlevel;
    private String headframe;
    private String headimage120;
    private String nickname;
    private String rid;
    private String status;
    private String uid;
    private String value;
    /**
     * Read by isFollowed and written by setFollowed; it is a separate field from isfollow, so
     * changing one leaves the other as it was.
     */
    private boolean followed;
    private boolean isfollow;
    private boolean follow;

    public String getAccountid() {
        return accountid;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getValue() {
        return value;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Reads the isfollow field; this accessor and setfollow below both act on isfollow.
     */
    public boolean isfollow() {
        return isfollow;
    }

    /**
     * Stores its argument in isfollow; despite the parameter's name, the field called follow is
     * left unchanged.
     */
    public void setfollow(boolean follow) {
        this.isfollow = follow;
    }
}
