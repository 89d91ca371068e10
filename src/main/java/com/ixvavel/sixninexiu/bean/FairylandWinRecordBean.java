/*
 * Response wrapper whose data is a list of FairylandWinRecord rows.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class FairylandWinRecordBean {
    private List<FairylandWinRecord> data;

    public List<FairylandWinRecord> getData() {
        return data;
    }
}
