/*
 * Closes the MyDressUpDialog it was built with when the view it is attached to is clicked.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
        final MyDressUpDialog dialog;

        @Override
        public final void onClick(View it) {
                dialog.dismiss();
        }

        DismissClickListener(MyDressUpDialog receiver) {
                this.dialog = receiver;
        }
}
