/*
 * Wraps one SearchInfo, and getData is null when it is absent.
 */
package com.ixvavel.sixninexiu.bean;

public class SearchResultInfo {
    private SearchInfo data;

    public SearchInfo getData() {
        return data;
    }
}
