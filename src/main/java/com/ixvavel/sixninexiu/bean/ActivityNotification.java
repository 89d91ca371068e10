/*
 * Holds one notification's text, image URL, time, link and a clicked marker, all as strings, and
 * is Serializable.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class ActivityNotification implements Serializable {
    /**
     * db is the only public field and has no accessor, so code reads and writes it directly.
     */
    public String db;
    private String body;
    /**
     * clicked is a String rather than a boolean, so checks on it compare its text, and setClicked
     * stores whatever string it is given.
     */
    private String clicked;
    private String imageUrl;
    private String time;
    private String title;
    private String url;

    public String getBody() {
        return body;
    }

    public String getClicked() {
        return clicked;
    }

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
