package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** The short video of a dynamic: id, play address, cover and length (seconds, as text). */
public class ShortVideoInfo implements Serializable {
    private String videoid;
    private String videoUrl;
    private String videoImage;
    private String duration;

    public String getVideoid() {
        return videoid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getDuration() {
        return duration;
    }
}
