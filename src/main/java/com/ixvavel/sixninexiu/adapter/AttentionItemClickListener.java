/*
 * Forwards a tap on a row of AttentionAnchorItemAdapter to the adapter's item-click callback,
 * passing the holder's layout position at tap time. The callback is fetched on every tap, so one
 * set after this listener was attached still applies, and a null callback makes the tap do
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class AttentionItemClickListener implements View.OnClickListener {
    final AttentionAnchorItemAdapter adapter;
    final BaseViewHolder holder;

    @Override
    public final void onClick(View v) {
        Function1<Integer, Unit> listener = adapter.getItemClickCallback();
        if (listener != null) {
            Unit unit = listener.invoke(this.holder.getLayoutPosition());
        }
    }

    AttentionItemClickListener(AttentionAnchorItemAdapter attentionAnchorAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = attentionAnchorAdapter;
        this.holder = baseViewHolder;
    }
}
