/*
 * Wraps a LiveResDown list under data with no status code.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class LiveResDownBean {
    private List<LiveResDown> data;

    public List<LiveResDown> getData() {
        return data;
    }
}
