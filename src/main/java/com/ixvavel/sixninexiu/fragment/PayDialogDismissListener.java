package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

public final class PayDialogDismissListener implements ZhiFuFastCDialog.DismissCallback {

    final PayDialogClickListener dialogClickListener;

    PayDialogDismissListener(PayDialogClickListener payDialogClickListener) {
        this.dialogClickListener = payDialogClickListener;
    }

    /**
     * When the pay dialog is dismissed, shows the stored nine-coin balance again and sets the
     * host's bet-pending flag back to false.
     */
    @Override
    public void ondismissCallback() {
        this.dialogClickListener.getContextHost().updateNineCoin("");
        this.dialogClickListener.getContextHost().setBetDialogPending(false);
    }
}
