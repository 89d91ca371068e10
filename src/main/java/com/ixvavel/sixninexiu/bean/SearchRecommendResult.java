/*
 * Holds an int code plus a list of AnchorInfo entries, and the list is null if it was never
 * filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SearchRecommendResult {
    private int code;
    private List<AnchorInfo> data;

    public int getCode() {
        return code;
    }

    public List<AnchorInfo> getData() {
        return data;
    }
}
