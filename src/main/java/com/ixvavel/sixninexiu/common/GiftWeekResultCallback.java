/*
 * Stores the ranking list returned for GiftBannerPopup's request in its weekItems field. A null
 * result or null data keeps the previous list, and the string argument is ignored.
 */
package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.bean.GiftWeekResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class GiftWeekResultCallback implements Function2<GiftWeekResult, String,Unit> {

    final GiftBannerPopup popup;
    GiftWeekResultCallback(GiftBannerPopup popup){
        this.popup = popup;
    }
    @Override
    public Unit invoke(GiftWeekResult result, String s) {
        if(result != null && result.getData()!= null){
            popup.weekItems = result.getData();
        }
        return null;
    }
}
