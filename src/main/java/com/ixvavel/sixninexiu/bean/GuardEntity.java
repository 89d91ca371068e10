/*
 * Describes one guard member with profile, level and wealth fields. Equality and hashing rest on
 * uid alone, so collections treat two entries with the same uid as one, whatever their other
 * fields hold.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class GuardEntity implements Serializable {
    private String exp;
    private String fbadge;
    private long gid;
    private String headimage;
    private int level;
    private String nickname;
    private int online;
    private long uid;
    private String url;
    private int wealth;
    private String wealthlevel;

    /**
     * Only uid is set here; every other field keeps its default (null or 0) unless written
     * directly.
     */
    public GuardEntity(long uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GuardEntity && ((GuardEntity) o).uid == uid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into an int by XOR of its high and low halves, matching equals;
        // e.g. uid 4294967298 (high half 1, low half 2) gives 3.
        return (int) (uid ^ (uid >>> 32));
    }

    public String getExp() {
        return exp;
    }

    public String getFbadge() {
        return fbadge;
    }

    public long getGid() {
        return gid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    /**
     * The only setter, so online is the one field that can change through the public API.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getWealth() {
        return wealth;
    }

    public String getWealthlevel() {
        return wealthlevel;
    }
}
