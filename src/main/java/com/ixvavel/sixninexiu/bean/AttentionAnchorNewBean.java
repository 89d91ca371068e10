/*
 * Holds one list of AnchorInfo entries, reachable through getData only.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AttentionAnchorNewBean {
    private List<AnchorInfo> data;

    public List<AnchorInfo> getData() {
        return data;
    }
}
