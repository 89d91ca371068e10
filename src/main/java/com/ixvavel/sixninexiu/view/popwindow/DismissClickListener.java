/*
 * Click listener that closes the given BasePopWindow through its dismissPopup method, whatever its
 * type parameter.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final BasePopWindow<?> owner;
    DismissClickListener(BasePopWindow<?> owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissPopup();
    }
}
