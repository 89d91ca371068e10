package com.ixvavel.sixninexiu.bean;

public class SocketValentinesDay {
    private long expTime;
    private String name;
    private String nickname;
    private String gid;
    private String giftCount;
    private String giftName;
    private boolean voice;
    private String rid;
    private String type;

    public long getExpTime() {
        return expTime;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGid() {
        return gid;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public boolean isVoice() {
        return voice;
    }

    public String getRid() {
        return rid;
    }

    public String getType() {
        return type;
    }
}
