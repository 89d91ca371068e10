/*
 * Completion callback for a PK play: makes the attention, anchor name, mic PK, header and root
 * views visible again, refreshes scores with owner.updatedIndex, clears vsShowing and logs the
 * play flag.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

class PkPlayEndCallback implements Function1 {
    final PkController owner;

    PkPlayEndCallback(PkController owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object result) {
        VisibilityUtils.setVisibilityTriple(owner.attentionView, owner.anchorNameText, owner.micPkText, View.VISIBLE);
        VisibilityUtils.setVisibility2(owner.headerView, View.VISIBLE);
        ViewUtils.setVisible(owner.pkRootView);
        owner.updateScores(owner.updatedIndex);
        // The result must be a Boolean; a null or any other type throws here, after the views have
        // already been restored.
        boolean isPlay = (Boolean) result;
        owner.vsShowing = false;
        LogUtil2.log("GamePkManager isPlay" + isPlay);
        return null;
    }
}
