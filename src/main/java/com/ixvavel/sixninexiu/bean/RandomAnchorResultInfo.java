/*
 * Pairs an int code with one AnchorInfo under data, null until assigned.
 */
package com.ixvavel.sixninexiu.bean;

public class RandomAnchorResultInfo {
    private int code;
    private AnchorInfo data;

    public int getCode() {
        return code;
    }

    public AnchorInfo getData() {
        return data;
    }
}
