/*
 * Handles the clear-chat setting. On a click it records a statistics event and opens a
 * confirmation dialog warning that all chats with people and hosts will be deleted. The dialog's
 * button callback is ClearChatDialogCallback.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

final class ClearChatClickListener implements View.OnClickListener {
    final SettingFragment owner;

    @Override
    public final void onClick(View view) {
        // If the fragment has no activity, nothing happens, not even the event record.
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            StatisticsUtil.recordEventWithLog("999040");
            CurrencyDialog currencyDialog = CurrencyDialog.create(activity);
            // The chain stops quietly if create or setTitleText returns null.
            if (currencyDialog != null) {
                BaseDialog setTitleText = currencyDialog.setTitleText("将删除所有你与个人、主播的聊天记录");
                if (setTitleText != null) {
                    setTitleText.setOnClickCallback(new ClearChatDialogCallback(this));
                }
            }
        }
    }

    ClearChatClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }
}
