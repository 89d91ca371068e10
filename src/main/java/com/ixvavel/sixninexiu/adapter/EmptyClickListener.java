/*
 * Click listener for MyGuardAdapter items whose onClick has no body, so a click performs no
 * action.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MyGuardAdapter adapter;

    EmptyClickListener(MyGuardAdapter guardAdapter2) {
        this.adapter = guardAdapter2;
    }

    @Override
    public void onClick(View view) {
    }
}
