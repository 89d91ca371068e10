/*
 * Forwards a tap on a pay row to the adapter's item click callback, passing the row's status, id
 * and position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserReturnPayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class PayItemClickListener implements View.OnClickListener {
    final UserReturenPayTogetherAdapter adapter;
    final UserReturnPayItem item;
    final UserReturenPayTogetherAdapter.UserReturnTogetherHolder holder;

    @Override
    public final void onClick(View it) {
        // The callback is read at click time, so one set after binding still applies; with none
        // set, the tap does nothing.
        Function3<Integer, Integer, Integer, Unit> clickListener = adapter.getItemClickListener();
        if (clickListener != null) {
            // The position comes from getAdapterPosition when tapped, not when bound, so it
            // follows later inserts and removals.
            Unit result = clickListener.invoke(this.item.getStatus(), this.item.getId(), this.holder.getAdapterPosition());
        }
    }

    PayItemClickListener(UserReturenPayTogetherAdapter outer, UserReturnPayItem userReturnPayItem,
                         UserReturenPayTogetherAdapter.UserReturnTogetherHolder userReturnTogetherHolder) {
        this.adapter = outer;
        this.item = userReturnPayItem;
        this.holder = userReturnTogetherHolder;
    }
}
