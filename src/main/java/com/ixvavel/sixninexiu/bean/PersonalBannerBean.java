/*
 * A mutable set of ten fields: four ints, five strings and a SeeDanBean. Every field except head
 * has both a getter and a setter. head can only be read, so it stays null on any instance built
 * with new and filled through the setters.
 */
package com.ixvavel.sixninexiu.bean;

public class PersonalBannerBean {
    /**
     * Kept as an int rather than a boolean, so any int value is stored as given and callers decide
     * what each value means.
     */
    private int anchor_level_show;
    private String fansDesc;
    private String fansImg;
    private String fansNickname;
    private String head;
    private int level;
    private String liveName;
    /**
     * Stores the given SeeDanBean reference, not a copy, so later changes to that object show
     * through getSeeDan.
     */
    private SeeDanBean seeDan;
    private int showStatus;
    private int type;

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    public String getFansDesc() {
        return fansDesc;
    }

    public void setFansDesc(String fansDesc) {
        this.fansDesc = fansDesc;
    }

    public String getFansImg() {
        return fansImg;
    }

    public void setFansImg(String fansImg) {
        this.fansImg = fansImg;
    }

    public String getFansNickname() {
        return fansNickname;
    }

    public void setFansNickname(String fansNickname) {
        this.fansNickname = fansNickname;
    }

    public String getHead() {
        return head;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public SeeDanBean getSeeDan() {
        return seeDan;
    }

    public void setSeeDan(SeeDanBean seeDan) {
        this.seeDan = seeDan;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
