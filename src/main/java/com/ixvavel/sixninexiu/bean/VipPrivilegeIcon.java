package com.ixvavel.sixninexiu.bean;

public class VipPrivilegeIcon {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
