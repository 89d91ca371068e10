/*
 * Wraps one list of AnchorInfo entries behind a single getter.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorPositionInfo {
    private List<AnchorInfo> data;

    public List<AnchorInfo> getData() {
        return data;
    }
}
