package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GuardList {
    private List<BuyTimeList> buy_time_list;
    private List<Object> icon_list;
    private List<Object> year_icon_list;

    public List<BuyTimeList> getBuy_time_list() {
        return buy_time_list;
    }

    public List<Object> getIcon_list() {
        return icon_list;
    }

    public List<Object> getYear_icon_list() {
        return year_icon_list;
    }
}
