/*
 * Holds a count and two AnchorInfo lists, list and recommend. count is stored on its own, so
 * nothing ties it to the size of either list.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class SearchInfo {
    private int count;
    private List<AnchorInfo> list;
    private List<AnchorInfo> recommend;

    public int getCount() {
        return count;
    }

    public List<AnchorInfo> getList() {
        return list;
    }

    public List<AnchorInfo> getRecommend() {
        return recommend;
    }
}
