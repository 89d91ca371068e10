/*
 * Flips the dress-up state of the dialog's goods on click: an isactive of 1 passes 0 to
 * setDressup, and any other value passes 1.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.View;

// 装扮开关：点击在 1/0 之间切换
final class DressUpToggleListener implements View.OnClickListener {
        final MyDressUpDialog dialog;

        @Override
        public final void onClick(View it) {
                if (dialog.getDressUpGoods().getIsactive() == 1) {
                        dialog.setDressup(0);
                } else {
                        dialog.setDressup(1);
                }
        }

        DressUpToggleListener(MyDressUpDialog receiver) {
                this.dialog = receiver;
        }
}
