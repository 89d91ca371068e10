/*
 * Wraps a list of NewUserEggLuckyDataBean records; the list is null when absent.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class NewUserEggLuckyBean {
    private List<NewUserEggLuckyDataBean> data;

    public List<NewUserEggLuckyDataBean> getData() {
        return data;
    }
}
