package com.ixvavel.sixninexiu.bean;

public class StartPlayTabBean {
    private int code;
    private String data;
    private String des;
    private String id;
    private String imgUrl;
    private String message;
    private String name;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
