package com.ixvavel.sixninexiu.bean;

public class VipPrivilegeInfo {
    private String background;
    private String message;
    private String name;

    public String getBackground() {
        return background;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
