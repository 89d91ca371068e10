package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FocusAnchorMsgSettingResultInfo {
    private int code;
    private List<Object> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<Object> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Collection {
    }
}
