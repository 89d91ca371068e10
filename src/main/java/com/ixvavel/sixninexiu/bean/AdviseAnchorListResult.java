/*
 * Holds an int code and a list of AdviseAnchorInfo, both reachable only through getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AdviseAnchorListResult {
    private int code;
    private List<AdviseAnchorInfo> data;

    public int getCode() {
        return code;
    }

    public List<AdviseAnchorInfo> getData() {
        return data;
    }
}
