/*
 * Serializable read-only holder of a level name, a level URL and a uid; here uid is an int, unlike
 * the long in UserBase.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserCustomLevel implements Serializable {
    private String levelName;
    private String levelUrl;
    private int uid;

    public String getLevelName() {
        return levelName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public int getUid() {
        return uid;
    }
}
