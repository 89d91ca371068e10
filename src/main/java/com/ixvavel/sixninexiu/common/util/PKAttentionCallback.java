/*
 * Kotlin callback for a follow-status query. On a code-200 result it hides the panel's attention
 * control when isFollow is 1 and shows it for any other value. A null or failed result leaves the
 * control unchanged, and the String argument is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PKAttentionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class PKAttentionCallback implements Function2<PKAttentionResult, String, Unit> {
    final PkAnchorPanel owner;

    PKAttentionCallback(PkAnchorPanel pkAnchorPanel) {
        this.owner = pkAnchorPanel;
    }

    @Override
    public Unit invoke(PKAttentionResult pKAttentionResult, String s) {
        if (pKAttentionResult != null && pKAttentionResult.getCode() == 200) {
            if (pKAttentionResult.getData().getIsFollow() == 1) {
                this.owner.setAttentionHidden(true);
            } else {
                this.owner.setAttentionHidden(false);
            }
        }
        return null;
    }
}
