/*
 * Kotlin two-argument callback that updates the PK controller's follow indicator. With a 200 code
 * it shows the indicator when isFollow is 1 and hides it otherwise. A null result or any other
 * code leaves it untouched, and every path returns null for Unit.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PKAttentionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PkControllerAttentionCallback implements Function2<PKAttentionResult, String, Unit> {

    final PkController pkController;

    PkControllerAttentionCallback(PkController pkController){
        this.pkController = pkController;
    }

    @Override
    public Unit invoke(PKAttentionResult data, String tip) {
        if (data == null) {
            return null;
        }
        if (data.getCode() == 200) {
            if (data.getData().getIsFollow() == 1) {
                // 关注
                pkController.setAttentionVisible(true);
            } else {
                // 未关注
                pkController.setAttentionVisible(false);
            }
        }
        return null;
    }
}
