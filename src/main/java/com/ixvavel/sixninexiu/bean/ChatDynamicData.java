/*
 * Serves as the base shape of a chat dynamic card: ids, profile details, text, image and voice
 * content and a time string, each exposed through a getter. ChatDynamic in ChatDynamicBean extends
 * it and writes rid through its own setRid; this class itself has no setters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class ChatDynamicData {
    /**
     * Protected so that subclasses can assign it; ChatDynamic.setRid stores an int as text, so
     * setRid(42) makes getRid return "42".
     */
    protected String rid;
    private String id;
    private String nickname;
    private String headimage;
    private int age;
    private String sex;
    private int identity;
    private String trade;
    private String province;
    /**
     * getImg returns this list itself, so changes a caller makes to it show up in the card.
     */
    private List<DynamicPhotoInfo> img;
    private String signature;
    private int type;
    private String content;
    private String imageurl;
    private String voiceurl;
    private int duration;
    private String tm;

    public String getRid() {
        return rid;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public int getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public int getIdentity() {
        return identity;
    }

    public String getTrade() {
        return trade;
    }

    public String getProvince() {
        return province;
    }

    public List<DynamicPhotoInfo> getImg() {
        return img;
    }

    public String getSignature() {
        return signature;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getVoiceurl() {
        return voiceurl;
    }

    public int getDuration() {
        return duration;
    }

    public String getTm() {
        return tm;
    }
}
