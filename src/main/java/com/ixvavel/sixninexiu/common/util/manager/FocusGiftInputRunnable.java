/*
 * Runnable that, when run, shows the soft keyboard for the gift-number input field of the helper
 * dialog.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.widget.EditText;

import com.ixvavel.sixninexiu.R;

import com.blankj.utilcode.util.KeyboardUtils;

final class FocusGiftInputRunnable implements Runnable {
    final MBInputGiftNumberDialogHelper helper;

    @Override
    public final void run() {
        // The view is looked up at run time, so the helper's layout must already contain this
        // field by then.
        KeyboardUtils.showSoftInput((EditText) this.helper.findViewById(R.id.et_gift_othernum2));
    }

    FocusGiftInputRunnable(MBInputGiftNumberDialogHelper mBInputGiftNumberDialogHelper) {
        this.helper = mBInputGiftNumberDialogHelper;
    }
}
