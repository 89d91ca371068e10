package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class VipPrivilege implements Serializable {
    private String gid;
    private String name;
    private String image;
    private List<BuyTimeList> priceInfo;
    private int status;

    public VipPrivilege(String gid, String image, String name, List<BuyTimeList> priceInfo, int status) {
        this.gid = gid;
        this.image = image;
        this.name = name;
        this.priceInfo = priceInfo;
        this.status = status;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }
}
