/*
 * Forwards a click to the Kotlin callback held by a NewUserCutDownView, reading it at click time
 * so a callback set after construction is used; a null callback makes the click do nothing.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NewUserClickListener implements View.OnClickListener {
    final NewUserCutDownView cutDownView;

    @Override
    public final void onClick(View it) {
        Function0<Unit> onNewUserClick = cutDownView.getOnNewUserClick();
        if (onNewUserClick != null) {
            Unit invoke = onNewUserClick.invoke();
        }
    }

    NewUserClickListener(NewUserCutDownView cutDownView) {
        this.cutDownView = cutDownView;
    }
}
