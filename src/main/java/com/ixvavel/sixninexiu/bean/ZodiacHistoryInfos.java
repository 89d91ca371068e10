package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class ZodiacHistoryInfos {
    private int code;
    private List<ZodiacHistoryItem> data;

    public int getCode() {
        return code;
    }

    public List<ZodiacHistoryItem> getData() {
        return data;
    }
}
