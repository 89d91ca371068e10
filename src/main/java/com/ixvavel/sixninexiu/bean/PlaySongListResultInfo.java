/*
 * Pairs an int code with a list of PlaySongEntity, returned as stored by getData.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PlaySongListResultInfo {
    private int code;
    private List<PlaySongEntity> data;

    public int getCode() {
        return code;
    }

    public List<PlaySongEntity> getData() {
        return data;
    }
}
