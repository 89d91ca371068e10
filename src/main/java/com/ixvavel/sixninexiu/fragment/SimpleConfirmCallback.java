package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Ignores both outcomes: cancle and confirm have empty bodies, and the owner reference is only
 * stored.
 */
class SimpleConfirmCallback implements AppUtils.ConfirmCallback {
    final VoiceReminderClickListener owner;

    SimpleConfirmCallback(VoiceReminderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void cancle() {
    }

    @Override
    public void confirm(String result) {
    }
}
