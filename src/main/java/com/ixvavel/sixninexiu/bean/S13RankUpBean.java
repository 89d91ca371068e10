/*
 * A holder filled only through setters: msg, name, type and uid. It has no getters, so nothing in
 * this class reads the values back.
 */
package com.ixvavel.sixninexiu.bean;

public class S13RankUpBean {
    private String msg;
    private String name;
    private int type;
    private long uid;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
