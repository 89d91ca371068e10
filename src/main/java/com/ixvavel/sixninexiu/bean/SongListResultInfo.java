/*
 * Response holding a code and a list of SongEntity; the list may be null.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SongListResultInfo {
    private int code;
    private List<SongEntity> data;

    public int getCode() {
        return code;
    }

    public List<SongEntity> getData() {
        return data;
    }
}
