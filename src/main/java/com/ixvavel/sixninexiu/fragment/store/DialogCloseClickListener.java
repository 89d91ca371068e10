/*
 * Dismisses the given PopupWindowHelper on click.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

import com.ixvavel.sixninexiu.view.PopupWindowHelper;

final class DialogCloseClickListener implements View.OnClickListener {
    final PopupWindowHelper view;

    @Override
    public final void onClick(View view) {
        // The field has the same name as the click parameter, so this. is needed to reach the
        // popup and not the clicked view.
        this.view.dismiss();
    }

    DialogCloseClickListener(PopupWindowHelper view) {
        this.view = view;
    }
}
