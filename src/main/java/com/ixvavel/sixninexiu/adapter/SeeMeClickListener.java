/*
 * Passes the bound entry's uid to the adapter's click callback on each click, and does nothing
 * when the uid or the callback is null. The callback is read at click time, so one set after
 * binding is still used.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.SeeMeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SeeMeClickListener implements View.OnClickListener {
    final AccountSeeMeAdapter adapter;
    final SeeMeData data;

    SeeMeClickListener(AccountSeeMeAdapter adapter, SeeMeData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Function1<String, Unit> clickCallback;
        String uid = data.getUid();
        if (uid != null && (clickCallback = this.adapter.getClickCallback()) != null) {
            clickCallback.invoke(uid);
        }
    }
}
