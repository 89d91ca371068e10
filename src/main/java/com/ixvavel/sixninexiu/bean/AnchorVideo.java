/*
 * A serializable video record: an image URL, reply, hot and view values as strings, a title, and
 * an int id, which is the only field with a setter.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class AnchorVideo implements Serializable {
    private String imageurl;
    private String replynum;
    private String videoHot;
    private String video_title;
    /**
     * viewnum and replynum are Strings, so arithmetic on them needs parsing first.
     */
    private String viewnum;
    private int id;

    public String getImageurl() {
        return imageurl;
    }

    public String getReplynum() {
        return replynum;
    }

    public String getVideoHot() {
        return videoHot;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getViewnum() {
        return viewnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
