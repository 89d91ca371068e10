/*
 * Opens ZhiFuActivity through the clicked view's own context, so the click needs no context from
 * the adapter.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.pay.ZhiFuActivity;

/**
 * Pay button of the recharge dialog: opens the recharge screen.
 */
class PayClickListener implements View.OnClickListener {
    final RenewDialogAdapter owner;

    PayClickListener(RenewDialogAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The same context builds the Intent and starts it.
        Context context = v.getContext();
        context.startActivity(new Intent(context, ZhiFuActivity.class));
    }
}
