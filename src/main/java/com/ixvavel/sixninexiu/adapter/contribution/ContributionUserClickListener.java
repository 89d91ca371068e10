/*
 * Each listener is bound to one ContributionTopUser, and every tap passes that captured user to
 * the ContributionUserAdapter's user-click callback if one is set. There is no quick-click check,
 * so rapid taps each invoke the callback.
 */
package com.ixvavel.sixninexiu.adapter.contribution;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ContributionTopUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ContributionUserClickListener implements View.OnClickListener {
    final ContributionUserAdapter callback;
    final ContributionTopUser user;

    @Override
    public final void onClick(View view) {
        Function1<ContributionTopUser, Unit> listener = callback.getUserClickListener();
        if (listener != null) {
            Unit unit = listener.invoke(user);
        }
    }

    ContributionUserClickListener(final ContributionUserAdapter callback, final ContributionTopUser user) {
        this.callback = callback;
        this.user = user;
    }
}
