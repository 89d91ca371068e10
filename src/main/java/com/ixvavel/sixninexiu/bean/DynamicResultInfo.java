/*
 * Response wrapper: an integer code plus the list of Dynamic posts under data.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DynamicResultInfo {
    private int code;
    private List<Dynamic> data;

    public int getCode() {
        return code;
    }

    public List<Dynamic> getData() {
        return data;
    }
}
