/*
 * Confirm callback that ignores the string it receives. It hides the keyboard and opens
 * SubPageActivity hosting the store fragment, using the context of the emoji-buy listener's owner;
 * cancel does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;

class SubPageOpenCallback implements AppUtils.ConfirmCallback {
    final VipEmojiBuyClickListener owner;
    
    SubPageOpenCallback(VipEmojiBuyClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void confirm(final String s) {
        CommonUtil.hideKeyboardForActivity(this.owner.owner.context);
        Intent intent = new Intent(this.owner.owner.context, SubPageActivity.class);
        // The fragment Class is passed as a Serializable extra under CLASSFRAMENT for
        // SubPageActivity to read.
        intent.putExtra("CLASSFRAMENT", StoreParentFragment.class);
        this.owner.owner.context.startActivity(intent);
    }
    
    @Override
    public void cancle() {
    }
}
