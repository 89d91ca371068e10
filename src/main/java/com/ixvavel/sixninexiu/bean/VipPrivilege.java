package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class VipPrivilege implements Serializable {
    private String gid;
    private String name;
    private String image;
    private List<BuyTimeList> price_info;
    private int status;
    /** Privileges this level holds, shown as "拥有特权 show_num/total". */
    private Integer show_num;
    private List<VipPrivilegeIcon> icon_list;

    public VipPrivilege(String gid, String image, String name, List<BuyTimeList> priceInfo, int status) {
        this.gid = gid;
        this.image = image;
        this.name = name;
        this.price_info = priceInfo;
        this.status = status;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<BuyTimeList> getPrice_info() {
        return price_info;
    }

    public int getStatus() {
        return status;
    }

    public Integer getShow_num() {
        return show_num;
    }

    public List<VipPrivilegeIcon> getIcon_list() {
        return icon_list;
    }
}
