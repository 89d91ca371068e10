/*
 * Runs the RankUserAdapter's close callback when one is set. Unlike the per-user contribution
 * handlers it has no quick-click check, so every tap fires the callback.
 */
package com.ixvavel.sixninexiu.adapter.contribution;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ContributionMoreClickListener implements View.OnClickListener {
    final RankUserAdapter adapter;

    @Override
    public final void onClick(View view) {
        Function0<Unit> listener = adapter.getOnCloseListener();
        if (listener != null) {
            Unit unit = listener.invoke();
        }
    }

    ContributionMoreClickListener(final RankUserAdapter adapter) {
        this.adapter = adapter;
    }
}
