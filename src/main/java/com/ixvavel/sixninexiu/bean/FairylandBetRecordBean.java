/*
 * Response wrapper exposing a FairylandBetRecord, the per-gift bet counts, as data.
 */
package com.ixvavel.sixninexiu.bean;

public class FairylandBetRecordBean {
    private FairylandBetRecord data;

    public FairylandBetRecord getData() {
        return data;
    }
}
