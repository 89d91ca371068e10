package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class TaskBadge implements Serializable {
    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
