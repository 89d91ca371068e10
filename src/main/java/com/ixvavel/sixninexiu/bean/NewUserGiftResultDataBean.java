/*
 * Describes a gift pack: an int money, an optional price, its GiftItem list, and a selected flag
 * that callers can toggle.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class NewUserGiftResultDataBean {
    private int money;
    /**
     * Boxed Integer, so it is null when unset; unboxing a null price into an int throws
     * NullPointerException.
     */
    private Integer price;
    private List<GiftItem> list;
    private boolean selected;

    public int getMoney() {
        return money;
    }

    public Integer getPrice() {
        return price;
    }

    public List<GiftItem> getList() {
        return list;
    }

    /**
     * getSelected and isSelected read the same field, so either name returns the value last given
     * to setSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** One gift of a new-user pack: picture, name, and the text shown when it is tapped. */
    public static class GiftItem {
        private String url;
        private String name;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
