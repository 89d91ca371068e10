/*
 * A Serializable set of five strings: two nicknames and three is-markers. The markers are text and
 * not booleans, so callers have to compare string values instead of testing a flag.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SelfExt implements Serializable {
    private String isAnchor;
    private String isFriend;
    private String isSelfAnchor;
    private String nickName;
    private String selfNickName;

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getIsSelfAnchor() {
        return isSelfAnchor;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSelfNickName() {
        return selfNickName;
    }
}
