/*
 * Pairs a VideoRoomBean.VideoInfo list with an integer code, both getter-only; the list is null
 * when absent.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class MicroVideoRecommendBean {
    private List<VideoRoomBean.VideoInfo> data;
    private int code;

    public List<VideoRoomBean.VideoInfo> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
