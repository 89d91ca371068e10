/*
 * Holds one request's sender nickname, portrait and srcuid, a list of add words, a day limit and a
 * status. label is the only field with a setter, so it is the one field callers can change after
 * the object is built.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FriendRequestItem {
    /**
     * addwords is a list of strings that may be null or empty independently of the other fields.
     */
    private List<String> addwords;
    private int daylimit;
    private String label;
    private String nickname;
    private String portrait;
    private String srcuid;
    private int status;

    public List<String> getAddwords() {
        return addwords;
    }

    public int getDaylimit() {
        return daylimit;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSrcuid() {
        return srcuid;
    }

    public int getStatus() {
        return status;
    }
}
