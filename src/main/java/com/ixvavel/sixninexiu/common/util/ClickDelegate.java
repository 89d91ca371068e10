/*
 * Any tap on the attached view calls NickNameEditor.dismiss; nothing is saved or checked.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Close button of the nickname popup.
 */
class ClickDelegate implements View.OnClickListener {
    final NickNameEditor owner;

    ClickDelegate(NickNameEditor owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
