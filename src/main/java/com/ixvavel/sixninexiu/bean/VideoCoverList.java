package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VideoCoverList {
    private String data;
    private List<Object> list;
    private String message;
    private String uploadCount;

    public String getData() {
        return data;
    }

    public List<Object> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public String getUploadCount() {
        return uploadCount;
    }
}
