/*
 * Holds a response: an integer code and a list of DressUpGoods under data.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DressUpGoodsListBean {
    private int code;
    private List<DressUpGoods> data;

    public int getCode() {
        return code;
    }

    public List<DressUpGoods> getData() {
        return data;
    }
}
