/*
 * Tap handler for an option row. Tapping the already selected row only opens the keyboard when its
 * item is type 1. Tapping another row makes it selected and, when a select listener is set, calls
 * it with the row's position and item type.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ZhiFuClickListener implements View.OnClickListener {
    final ZhiFuAdapter adapter;
    final ZhiFuAdapter.ZhiFuViewHolder holder;


    @Override
    public final void onClick(View view) {
        // the tapped item is already the selected one
        if (this.holder.getAdapterPosition() == this.adapter.getSelectedIndex()) {
            if (this.holder.getZhiFuItem().getType() == 1) {
                this.holder.getZhiFuItem().showInputKeyboard();
            }

        } else {
            this.adapter.setSelectedIndex(this.holder.getAdapterPosition());
            Function2<Integer, Integer, Unit> selectListener = this.adapter.getSelectListener();
            if (selectListener != null) {
                // The listener's Unit result is not used.
                Unit result = selectListener.invoke(this.holder.getAdapterPosition(), this.holder.getZhiFuItem().getType());
            }
        }
    }

    ZhiFuClickListener(ZhiFuAdapter adapter, ZhiFuAdapter.ZhiFuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

}
