/*
 * Response with an int code and a list of Version entries; the list is returned as stored and may
 * be null.
 */
package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.game.Version;
import java.util.List;

public class VersionResultInfo {
    private int code;
    private List<com.ixvavel.sixninexiu.game.Version> data;

    public int getCode() {
        return code;
    }

    public List<com.ixvavel.sixninexiu.game.Version> getData() {
        return data;
    }
}
