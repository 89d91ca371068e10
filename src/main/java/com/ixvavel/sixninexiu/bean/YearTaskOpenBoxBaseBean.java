/*
 * Response of opening year task boxes: a code and a list of YearTaskBoxBean entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class YearTaskOpenBoxBaseBean {
    private int code;
    private List<YearTaskBoxBean> data;

    public int getCode() {
        return code;
    }

    public List<YearTaskBoxBean> getData() {
        return data;
    }
}
