/*
 * Closes the MyPropsTopCardDialog passed at construction when its view is clicked.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class MyPropsTopCardDismissListener implements View.OnClickListener {
    final MyPropsTopCardDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    MyPropsTopCardDismissListener(MyPropsTopCardDialog dialog) {
        this.dialog = dialog;
    }
}
