package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager;

public final class NewUserEggPayDismissCallback implements ZhiFuFastCDialog.DismissCallback {
    final _showNewUserEggDialog$1 callback;

    NewUserEggPayDismissCallback(_showNewUserEggDialog$1 showNewUserEggDialogCallback) {
        this.callback = showNewUserEggDialogCallback;
    }

    @Override // com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog.DismissCallback
    public void ondismissCallback() {
        // Resumes the new-user gift animation, then opens the egg dialog again for the same
        // activity once payment closes.
        NewUserGiftAnimManager.INSTANCE.setAnimPaused(false);
        this.callback.this$0.showNewUserEggDialog(this.callback.$act);
    }
}
