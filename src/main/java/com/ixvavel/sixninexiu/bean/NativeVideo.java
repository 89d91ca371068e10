/*
 * Holds one video's details in several groups of fields. content, image, title, url and videoid
 * have both getters and setters, while authorHeadUrl, imageUrl, nickName, videoTitle and videoUrl
 * can only be written. h, w, videoIndex and nativeEncordPath have getters only. It is
 * Serializable, and all its fields are strings or a long, so every one is written when an instance
 * is serialized.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NativeVideo implements Serializable {
    private String content;
    private String h;
    private String image;
    private String nativeEncordPath;
    private String title;
    private String url;
    private String videoIndex;
    /**
     * A long, unlike the string ids elsewhere here; it reads 0 when never set.
     */
    private long videoid;
    private String w;
    private String authorHeadUrl;
    /**
     * imageUrl and image are separate fields; setting one never changes the other, and likewise
     * videoUrl and url, videoTitle and title.
     */
    private String imageUrl;
    private String nickName;
    private String videoTitle;
    private String videoUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getH() {
        return h;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNativeEncordPath() {
        return nativeEncordPath;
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

    public String getVideoIndex() {
        return videoIndex;
    }

    public long getVideoid() {
        return videoid;
    }

    public void setVideoid(long videoid) {
        this.videoid = videoid;
    }

    public String getW() {
        return w;
    }

    public void setAuthorHeadUrl(String authorHeadUrl) {
        this.authorHeadUrl = authorHeadUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
