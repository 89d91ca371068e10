package com.ixvavel.sixninexiu.im.db;

/**
 * A red-dot remind stored on the device: key is uid + remind name, parentId the uid.
 */
public class NewsRemind {

    private String parentId;
    private String key;
    private int remindType;
    private int num;
    private int extras;
    private long time;

    public NewsRemind(String parentId, String key, int remindType, int num, int extras, long time) {
        this.parentId = parentId;
        this.key = key;
        this.remindType = remindType;
        this.num = num;
        this.extras = extras;
        this.time = time;
    }

    public String getParentId() {
        return parentId;
    }

    public String getKey() {
        return key;
    }

    public int getRemindType() {
        return remindType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getExtras() {
        return extras;
    }

    /** The remind's status value (its extras). */
    public int getStatus() {
        return extras;
    }

    public long getTime() {
        return time;
    }
}
