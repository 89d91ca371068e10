/*
 * Click listener that hands its fixed anchor to the given callback on each click.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AnchorClickListener implements View.OnClickListener {

    final Function1<? super AnchorInfo, Unit> callback;

    final AnchorInfo anchor;

    AnchorClickListener(Function1<? super AnchorInfo, Unit> callback, AnchorInfo anchor) {
        this.callback = callback;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        // A null callback is allowed; clicks then do nothing.
        if (callback != null) {
            callback.invoke(anchor);
        }
    }
}
