/*
 * Passes a clicked return-live item, from a second clickable view, to the adapter's item click
 * callback, along with the value 1.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserReturnLiveItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class UserReturnLiveItemSecondClickListener implements View.OnClickListener {
    final UserReturnLiveAdapter adapter;
    final UserReturnLiveItem item;

    UserReturnLiveItemSecondClickListener(UserReturnLiveAdapter userReturnLiveAdapter, UserReturnLiveItem userReturnLiveItem) {
        this.adapter = userReturnLiveAdapter;
        this.item = userReturnLiveItem;
    }

    @Override
    public final void onClick(View view) {
        // The callback is looked up on each click rather than captured, and a null callback leaves
        // the click without effect.
        Function2 itemClickListener = this.adapter.getItemClickListener();
        if (itemClickListener != null) {
            Unit unit = (Unit) itemClickListener.invoke(this.item, 1);
        }
    }
}
