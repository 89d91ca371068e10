/*
 * On a tap, fetches the adapter's select function and, if one is set, passes it the holder's
 * layout position read at click time. A null function ignores the tap.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.functions.Function1;

final class NewUserPayClickListener implements View.OnClickListener {
    final NewUserPayAdapter adapter;
    final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        Function1<Integer, kotlin.Unit> listener = adapter.getSelectListener();
        if (listener != null) {
            kotlin.Unit result = listener.invoke(holder.getLayoutPosition());
        }
    }

    NewUserPayClickListener(NewUserPayAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
