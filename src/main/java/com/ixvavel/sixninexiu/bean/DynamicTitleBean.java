/*
 * Response wrapper holding the list of first-level DynamicOneTitleBean titles and an integer code.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DynamicTitleBean {
    private List<DynamicOneTitleBean> data;
    private int code;

    public List<DynamicOneTitleBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
