/*
 * Passes the UserBase captured at construction to the RankUserAdapter's user-click callback. Taps
 * that CommonUtil.isQuickClick reports as quick are dropped, and a null callback makes the tap do
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter.contribution;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ContributionUserInfoClickListener implements View.OnClickListener {
    final RankUserAdapter adapter;
    /**
     * Fixed at construction, so the callback always receives the user this listener was created
     * with.
     */
    final UserBase user;

    @Override
    public final void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            Function1<UserBase, Unit> listener = adapter.getOnUserClickListener();
            if (listener != null) {
                Unit unit = listener.invoke(user);
            }
        }
    }

    ContributionUserInfoClickListener(final RankUserAdapter adapter, final UserBase user) {
        this.adapter = adapter;
        this.user = user;
    }
}
