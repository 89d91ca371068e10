/*
 * Forwards the second user in a RankUserAdapter's list to the adapter's user-click callback. Taps
 * that CommonUtil.isQuickClick reports as quick are ignored, and nothing happens when no callback
 * is set.
 */
package com.ixvavel.sixninexiu.adapter.contribution;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ContributionSecondClickListener implements View.OnClickListener {
    final RankUserAdapter adapter;

    @Override
    public final void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            Function1 listener = adapter.getOnUserClickListener();
            if (listener != null) {
                // Index 1 means the user list must hold at least two entries when the click
                // happens.
                Unit unit = (Unit)listener.invoke(adapter.getUserList().get(1));
            }
        }
    }

    ContributionSecondClickListener(final RankUserAdapter adapter) {
        this.adapter = adapter;
    }
}
