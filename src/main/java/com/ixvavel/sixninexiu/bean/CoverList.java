/*
 * Holds one entry with an id, an int status, times and a video_url, all read-only.
 */
package com.ixvavel.sixninexiu.bean;

public class CoverList {
    private String id;
    private int status;
    private String times;
    private String video_url;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTimes() {
        return times;
    }

    public String getVideo_url() {
        return video_url;
    }
}
