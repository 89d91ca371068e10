/*
 * Response wrapper whose data is a FairylandRecord list holder.
 */
package com.ixvavel.sixninexiu.bean;

public class FairyLandRecordBaseBean {
    private FairylandRecord data;

    public FairylandRecord getData() {
        return data;
    }
}
