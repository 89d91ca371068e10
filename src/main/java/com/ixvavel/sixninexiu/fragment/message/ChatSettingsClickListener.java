/*
 * On a click, records statistics event 999053 and then asks the owning SettingFragment to handle
 * setting item 1. The listener keeps no other state.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

final class ChatSettingsClickListener implements View.OnClickListener {
    final SettingFragment owner;

    @Override
    public final void onClick(View view) {
        StatisticsUtil.recordEventWithLog("999053");
        owner.onSettingItemClick(1);
    }

    ChatSettingsClickListener(SettingFragment settingFragment) {
        owner = settingFragment;
    }
}
