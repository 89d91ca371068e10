/*
 * Wraps one FoolFestivalRankChangeBean payload, exposed through the read-only getData.
 */
package com.ixvavel.sixninexiu.bean;

public class FoolFestivalRankBaseBean {
    private FoolFestivalRankChangeBean data;

    public FoolFestivalRankChangeBean getData() {
        return data;
    }
}
