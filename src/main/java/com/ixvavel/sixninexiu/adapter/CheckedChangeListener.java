/*
 * Stores each check-box change for one row in the adapter's checkedMap, under that row's position.
 * A later change at the same position overwrites the earlier value.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.CompoundButton;

/**
 * 短视频
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PendingVideoAdapter adapter;
    final int position;

    CheckedChangeListener(PendingVideoAdapter pendingVideoAdapter, int i) {
        super();
        adapter = pendingVideoAdapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        adapter.checkedMap.put(position,Boolean.valueOf(z));
    }


}
