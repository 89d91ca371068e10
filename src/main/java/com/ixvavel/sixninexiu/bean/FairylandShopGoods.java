/*
 * One shop item: gid, name and price strings, plus a select flag, the only settable field, which
 * callers toggle with setSelect.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandShopGoods {
    private String gid;
    private boolean select;
    private String name;
    private String price;

    public String getGid() {
        return gid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
