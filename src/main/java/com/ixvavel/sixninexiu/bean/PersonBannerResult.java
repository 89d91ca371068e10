/*
 * Holds a list of Banner under data and hands back that same list from getData.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class PersonBannerResult {
    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }
}
