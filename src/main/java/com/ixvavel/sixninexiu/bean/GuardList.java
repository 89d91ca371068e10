/*
 * Groups one guard option's buy-time choices with two icon lists; icon_list and year_icon_list
 * share the IconList type, so each entry is an image URL plus a name.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GuardList {
    private List<BuyTimeList> buy_time_list;
    private List<IconList> icon_list;
    private List<IconList> year_icon_list;

    public List<BuyTimeList> getBuy_time_list() {
        return buy_time_list;
    }

    public List<IconList> getIcon_list() {
        return icon_list;
    }

    public List<IconList> getYear_icon_list() {
        return year_icon_list;
    }
}
