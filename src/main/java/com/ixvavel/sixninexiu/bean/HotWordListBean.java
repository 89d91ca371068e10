/*
 * Pairs a status code with the HotWord list; data is null when not filled.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class HotWordListBean {
    private int code;
    private List<HotWord> data;

    public int getCode() {
        return code;
    }

    public List<HotWord> getData() {
        return data;
    }
}
