package com.ixvavel.sixninexiu.bean;

import java.util.List;

/** The bosses beaten in the latest rounds (FairylandRecordLastDialog). */
public class FairylandRecord {
    private List<FairylandWinRecord> lists;

    public List<FairylandWinRecord> getLists() {
        return lists;
    }
}
