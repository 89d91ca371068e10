/*
 * Confirm callback reached through a VipPurchaseClickListener, using its owner's context both to
 * hide the keyboard and to launch the page.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;

/**
 * On confirm, opens SubPageActivity with StoreParentFragment as the page class. Cancel does
 * nothing.
 */
class GiftStartCallback implements AppUtils.ConfirmCallback {
    final VipPurchaseClickListener handler;

    GiftStartCallback(VipPurchaseClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void confirm(String content) {
        // The owner's context must be an MBLiveRoomActivity, because it is cast to one to clear
        // isStopPlay before the page starts.
        CommonUtil.hideKeyboardForActivity(handler.owner.context);
        ((MBLiveRoomActivity) handler.owner.context).isStopPlay = false;
        Intent intent = new Intent(handler.owner.context, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", StoreParentFragment.class);
        handler.owner.context.startActivity(intent);
    }

    @Override
    public void cancle() {

    }
}
