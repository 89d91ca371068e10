/*
 * Forwards a tap on a title row of FirstRechargeNewTitleAdapter to the adapter's title-select
 * callback, passing the holder's layout position at tap time. The callback is fetched on every
 * tap, so one set later still applies, and a null callback makes the tap do nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class TitleClickListener implements View.OnClickListener {
    final FirstRechargeNewTitleAdapter adapter;
    final BaseViewHolder holder;

    @Override
    public final void onClick(View v) {
        Function1<Integer, Unit> titleSelectListener = adapter.getTitleSelectListener();
        if (titleSelectListener != null) {
            Unit unit = titleSelectListener.invoke(this.holder.getLayoutPosition());
        }
    }

    TitleClickListener(FirstRechargeNewTitleAdapter titleAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = titleAdapter;
        this.holder = baseViewHolder;
    }
}
