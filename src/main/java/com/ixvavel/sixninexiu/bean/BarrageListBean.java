/*
 * Wraps a list of BarrageBean items behind one getter.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class BarrageListBean {
    private List<BarrageBean> data;

    public List<BarrageBean> getData() {
        return data;
    }
}
