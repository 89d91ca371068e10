/*
 * Wraps a list of NewUserGiftOpenDataBean entries; null if the list is absent.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class NewUserGiftOpenBean {
    private List<NewUserGiftOpenDataBean> data;

    public List<NewUserGiftOpenDataBean> getData() {
        return data;
    }
}
