package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Both callbacks do nothing, so either choice has no effect here.
 */
class SimpleConfirmCallback implements AppUtils.ConfirmCallback {
    final ReminderClickListener2 owner;

    SimpleConfirmCallback(ReminderClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void cancle() {
    }

    @Override
    public void confirm(String result) {
    }
}
