/*
 * Response with a code, a list of SubscribeAnchorInfo and a public count field that is read
 * directly.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SubscribeResultInfo {
    public int count;
    private List<SubscribeAnchorInfo> data;
    private int code;

    public List<SubscribeAnchorInfo> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
