package com.ixvavel.sixninexiu.bean;

public class VipPrivilegeIcon {
    private String icon;
    private String name;
    private VipPrivilegeInfo info;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public VipPrivilegeInfo getInfo() {
        return info;
    }
}
