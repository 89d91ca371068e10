/*
 * Zodiac gift entry that pairs a gift id with a message; both strings can be changed through
 * setters.
 */
package com.ixvavel.sixninexiu.bean;

public class ZodiacGiftInfo {
    private String gid;
    private String message;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
