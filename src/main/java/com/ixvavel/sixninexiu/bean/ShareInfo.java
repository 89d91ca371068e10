/*
 * Share content held by RoomInfo.share: text, image, title, url and an int playType. Every field
 * has both a getter and a setter, so the object can be filled or edited in place, and playType
 * stays 0 until it is set.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String content;
    private String image;
    private int playType;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
