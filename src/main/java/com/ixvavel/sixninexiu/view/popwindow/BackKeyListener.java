/*
 * Closes the owning BasePopWindow's popup when the back key reaches the view and consumes that
 * key. Every other key passes through unconsumed.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final BasePopWindow owner;

    BackKeyListener(BasePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            owner.popup.dismiss();
            return true;
        }
        return false;
    }
}
