/*
 * A click opens a prompt dialog through AppUtils.showTypedPromptDialog over the owner's activity,
 * with a SimpleConfirmCallback built on this listener receiving the result; once the fragment has
 * no activity the click does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class VoiceReminderClickListener implements android.view.View.OnClickListener
{

    final NotifySettingFragment owner;

    @Override
    public void onClick(View v)
    {
        if(owner.getActivity() != null)
            AppUtils.showTypedPromptDialog(owner.getActivity(), "\u63D0\u9192", "\u4E0D\u63D0\u9192", "\u8BBE\u7F6E\u4E0D\u63D0\u9192\u540E24\u5C0F\u65F6\u5185\u4E0D\u518D\u63D0\u9192\u65B0\u6D88\u606F", 1, 0, false, new SimpleConfirmCallback(this));
    }

    VoiceReminderClickListener(NotifySettingFragment notifysettingfragment)
    {
        owner = notifysettingfragment;
    }
}
