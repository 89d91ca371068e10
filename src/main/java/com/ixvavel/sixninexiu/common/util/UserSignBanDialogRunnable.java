/*
 * A deferred task that builds a BanUniversalDialog from the given ban bean, using the handler's
 * context, and shows it when run.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.view.dialog.BanUniversalDialog;

class UserSignBanDialogRunnable implements Runnable {
    final UserSignHandler owner;
    final BanUniversalBean bean;

    @Override
    public void run() {
        // The context is read from the owner when the task runs, not when it is built.
        BanUniversalDialog.create(owner.context, bean).show();
    }

    UserSignBanDialogRunnable(UserSignHandler userSignHandler, BanUniversalBean banUniversalBean) {
        this.owner = userSignHandler;
        this.bean = banUniversalBean;
    }
}
