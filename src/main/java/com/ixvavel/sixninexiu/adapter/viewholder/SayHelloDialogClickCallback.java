/*
 * Handles the CurrencyDialog that SayHelloResultCallback builds for code 600: a type 2 click opens
 * the chat with that callback's anchor and view; any other type does nothing.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

final class SayHelloDialogClickCallback implements BaseDialog.OnClickCallback {
    final SayHelloResultCallback owner;

    @Override
    public final void onClickType(int type) {
        if (type == 2) {
            DynamicViewHolder.dispatchOpenChat(owner.owner, owner.anchorInfo, owner.view);
        }
    }

    SayHelloDialogClickCallback(SayHelloResultCallback owner) {
        this.owner = owner;
    }
}
