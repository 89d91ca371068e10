package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class NewUserGiftResultDataBean {
    private int money;
    private Integer price;
    private List<Object> list;
    private boolean selected;

    public int getMoney() {
        return money;
    }

    public Integer getPrice() {
        return price;
    }

    public List<Object> getList() {
        return list;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
