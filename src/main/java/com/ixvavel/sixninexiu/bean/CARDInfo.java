/*
 * Holds one card record whose addtime, id and rid are longs and whose content, name and time are
 * strings; the class only offers setters, so values are written one field at a time.
 */
package com.ixvavel.sixninexiu.bean;

public class CARDInfo {
    private long addtime;
    private String content;
    private long id;
    private String name;
    private long rid;
    private String time;

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
