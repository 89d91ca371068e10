package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserReturnPayItem;

import kotlin.jvm.functions.Function3;

/**
 * On a tap, fetches the adapter's three-argument click function and, if one is set, calls it with
 * the item's status and id and the holder's position. Status and id come from the item captured at
 * bind time. The position is read at click time, so it follows later moves and is
 * RecyclerView.NO_POSITION when the row is no longer in the adapter. A null function ignores the
 * tap.
 */
final class UserReturnPayClickListener implements View.OnClickListener {
    final UserReturenPayTogetherAdapter adapter;
    final UserReturnPayItem payItem;
    final UserReturenPayTogetherAdapter.UserReturnTogetherHolder holder;

    @Override
    public final void onClick(View view) {
        Function3<Integer, Integer, Integer, kotlin.Unit> listener = adapter.getItemClickListener();
        if (listener != null) {
            kotlin.Unit result = listener.invoke(payItem.getStatus(), payItem.getId(), holder.getAdapterPosition());
        }
    }

    UserReturnPayClickListener(UserReturenPayTogetherAdapter adapter, UserReturnPayItem payItem, UserReturenPayTogetherAdapter.UserReturnTogetherHolder holder) {
        this.adapter = adapter;
        this.payItem = payItem;
        this.holder = holder;
    }
}
