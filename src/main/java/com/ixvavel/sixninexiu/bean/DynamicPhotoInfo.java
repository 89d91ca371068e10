/*
 * Describes one image of a dynamic: a thumbnail URL and, when video is true, the video's id and
 * URL. Every field has a setter so an entry can be built locally, and it is Serializable so it can
 * be serialized inside Dynamic's photo list.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class DynamicPhotoInfo implements Serializable {
    private String photothumburl;
    /** Set for the cover of a video dynamic, with the video's id and address. */
    private boolean video;
    private String videoid;
    /**
     * videoUrl uses camel case unlike videoid; any name-based mapping must match each spelling
     * exactly.
     */
    private String videoUrl;

    public String getPhotothumburl() {
        return photothumburl;
    }

    public void setPhotothumburl(String photothumburl) {
        this.photothumburl = photothumburl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
