/*
 * Key listener for the family creation screen. Releasing Back calls goBackStep and consumes the
 * event. Back key-down and all other keys return false and pass through.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;

class FamilyCreateBackKeyListener implements View.OnKeyListener {

    final FamilyCreateFragment owner;

    FamilyCreateBackKeyListener(FamilyCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_UP) {
            if(keyCode==KeyEvent.KEYCODE_BACK) {
                owner.goBackStep();
                return true;
            }
        }
        return false;
    }

}
