/*
 * Passes a clicked return-live item to the adapter's item click callback, along with the value 1.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.UserReturnLiveItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class UserReturnLiveItemClickListener implements View.OnClickListener {
    final UserReturnLiveAdapter adapter;
    final UserReturnLiveItem item;

    UserReturnLiveItemClickListener(UserReturnLiveAdapter userReturnLiveAdapter, UserReturnLiveItem userReturnLiveItem) {
        this.adapter = userReturnLiveAdapter;
        this.item = userReturnLiveItem;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read at click time, so one set after binding still applies; when none is
        // set, the click does nothing.
        Function2 itemClickListener = this.adapter.getItemClickListener();
        if (itemClickListener != null) {
            Unit unit = (Unit) itemClickListener.invoke(this.item, 1);
        }
    }
}
