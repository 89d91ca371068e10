/*
 * Holds one gift result as an int gid, a name and a count kept as text, each readable and
 * replaceable through its getter and setter.
 */
package com.ixvavel.sixninexiu.bean;

public class BlindBoxGiftResultInfo {
    private String count;
    private int gid;
    private String name;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
