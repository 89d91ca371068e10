/*
 * Pairs a list of CommentData entries with an int code, both read through getters only.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorDetailResult {
    private List<CommentData> data;
    private int code;

    public List<CommentData> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
