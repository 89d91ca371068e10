/*
 * Adapts a BaseDialog click callback to a DialogInterface.OnClickListener.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogClickAdapter implements BaseDialog.OnClickCallback {

    final DialogInterface.OnClickListener listener;

    DialogClickAdapter(DialogInterface.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public void onClickType(int i) {
        // Every click type is forwarded in the same way, with a null dialog and button 0, so the
        // wrapped listener must not rely on either argument.
        this.listener.onClick((DialogInterface) null, 0);
    }
}
