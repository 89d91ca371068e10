/*
 * Forwards picture clicks to the adapter's current Kotlin click callback. The callback is read at
 * click time, so one set later still applies, and with none set the click is ignored.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class PicClickListener implements View.OnClickListener {

    final MsgDynamicPicAdapter adapter;

    @Override
    public final void onClick(View it) {
        Function0<Unit> clickListener = adapter.getClickListener();
        if (clickListener != null) {
            clickListener.invoke();
        }

    }

    PicClickListener(MsgDynamicPicAdapter adapter) {
        super();

        this.adapter = adapter;
    }


}
