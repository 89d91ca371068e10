/*
 * Passes the clicked anchor of the home banner row to the adapter's anchor click callback, when
 * one is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class HomeBannerAnchorClickListener implements View.OnClickListener {
    final HomeBannerAnchorAdapter owner;
    final AnchorInfo anchor;

    HomeBannerAnchorClickListener(HomeBannerAnchorAdapter adapter, AnchorInfo item) {
        this.owner = adapter;
        this.anchor = item;
    }

    @Override
    public final void onClick(View view) {
        // Reads the callback at click time, so a callback set after binding still gets the click.
        // With none set, nothing happens.
        Function1<AnchorInfo, Unit> listener = this.owner.getOnAnchorClickListener();
        if (listener != null) {
            listener.invoke(this.anchor);
        }

    }
}
