/*
 * Payload of one event with a gift (gid, giftName, giftCount, image), a name and nickname, a head
 * image, a rid, a type, a voice int and an expTime long.
 */
package com.ixvavel.sixninexiu.bean;

public class SocketValentinesDay {
    private long expTime;
    private String name;
    private String nickname;
    private int gid;
    private int giftCount;
    private String giftName;
    private String headimage;
    private String image;
    private int voice;
    private String rid;
    private int type;

    public long getExpTime() {
        return expTime;
    }

    /**
     * expTime is the only field with a setter, so it alone can be adjusted after the object is
     * filled.
     */
    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGid() {
        return gid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getImage() {
        return image;
    }

    /**
     * Despite the is prefix this returns the raw int, so callers compare it to a value instead of
     * testing a boolean.
     */
    public int isVoice() {
        return voice;
    }

    public String getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }
}
