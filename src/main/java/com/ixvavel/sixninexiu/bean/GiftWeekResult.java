/*
 * Wraps a list of GiftWeekItem entries returned by getData.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GiftWeekResult {
    private List<GiftWeekItem> data;

    public List<GiftWeekItem> getData() {
        return data;
    }
}
