/*
 * Holds a status code and a list of VideoRoomBean.VideoInfo items; the list is null until
 * assigned.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MicroVideoAttentionBean {
    private int code;
    private List<VideoRoomBean.VideoInfo> data;

    public int getCode() {
        return code;
    }

    public List<VideoRoomBean.VideoInfo> getData() {
        return data;
    }
}
