/*
 * A click stores the list element at this row in selectedIndex, not the row number itself.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class SelectItemListener implements View.OnClickListener {
    final GuideDialogHelper.RenewGuardAdapter holder;
    final int position;

    SelectItemListener(GuideDialogHelper.RenewGuardAdapter outer, int position) {
        this.holder = outer;
        this.position = position;
    }

    public void onClick(View view) {
        this.holder.selectedIndex = holder.items.get(position);
    }
}
