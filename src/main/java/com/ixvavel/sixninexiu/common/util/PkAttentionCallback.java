/*
 * Callback for a PK follow-status request. A result with code 200 calls owner.setAttentionVisible
 * with true when isFollow is 1 and false for any other value; a null result or other code changes
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PKAttentionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PkAttentionCallback implements Function2<PKAttentionResult, String, Unit> {

    final PkRankPanel owner;

    PkAttentionCallback(PkRankPanel panel) {
        this.owner = panel;
    }

    @Override
    public Unit invoke(PKAttentionResult result, String message) {
        if (result != null && result.getCode() == 200) {
            if (result.getData().getIsFollow() == 1) {
                this.owner.setAttentionVisible(true);
            } else {
                this.owner.setAttentionVisible(false);
            }
        }
        return null;
    }
}
