/*
 * Passes the row's item and the fixed value 0 to the adapter's item click callback when a live row
 * is tapped.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserReturnLiveItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class UserReturnLiveClickListener implements View.OnClickListener {
    final UserReturnLiveAdapter adapter;
    final UserReturnLiveItem item;

    @Override
    public final void onClick(View it) {
        Function2<UserReturnLiveItem, Integer, Unit> itemClickListener = this.adapter.getItemClickListener();
        if (itemClickListener != null) {
            // Does nothing if no callback is set.
            Unit result = itemClickListener.invoke(this.item, 0);
        }
    }

    UserReturnLiveClickListener(UserReturnLiveAdapter outer, UserReturnLiveItem userReturnLiveItem) {
        this.adapter = outer;
        this.item = userReturnLiveItem;
    }
}
