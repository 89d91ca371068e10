/*
 * Carries a code, a message and a list of AnchorInfo entries, all read-only through getters here.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FocusAnchorMsgSettingResultInfo {
    private int code;
    private List<AnchorInfo> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<AnchorInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
