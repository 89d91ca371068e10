/*
 * Binds a view click to the owning SettingFragment and keeps no state besides that final
 * reference.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

/**
 * Logs event 999054, then passes settings item 2 to the owning SettingFragment.
 */
final class GreetSettingClickListener implements View.OnClickListener {
    final SettingFragment owner;

    @Override
    public final void onClick(View view) {
        StatisticsUtil.recordEventWithLog("999054");
        // The event is recorded before this call, so it is still logged if onSettingItemClick
        // throws.
        owner.onSettingItemClick(2);
    }

    GreetSettingClickListener(SettingFragment fragment) {
        this.owner = fragment;
    }
}
