/*
 * Response wrapper pairing an integer code with a list of DressUpTab entries.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DressUpTabBean {
    private int code;
    private List<DressUpTab> data;

    public int getCode() {
        return code;
    }

    public List<DressUpTab> getData() {
        return data;
    }
}
