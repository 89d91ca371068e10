package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class AnchorPositionInfo {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public static class Collection {
    }
}
