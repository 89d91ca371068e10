/*
 * Click handler that broadcasts action_new_user_open_random_room through BroadcastHelper and then
 * dismisses the NewUserGiftBagDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

final class NewUserGiftBagRandomRoomListener implements View.OnClickListener {
    final NewUserGiftBagDialog dialog;

    NewUserGiftBagRandomRoomListener(NewUserGiftBagDialog newUserGiftBagDialog) {
        this.dialog = newUserGiftBagDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new Bundle().putInt("dialog_type", 0);
        BroadcastHelper.getInstance().sendBroadcast("action_new_user_open_random_room");
        // The broadcast goes out before this dismiss, so it is sent while the dialog is still
        // showing.
        this.dialog.dismiss();
    }
}
