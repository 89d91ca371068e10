/*
 * Click listener that shows the PK details on its ActionHandler unless CommonUtil reports the tap
 * as a quick repeat click.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

 class GuardedClickListener implements View.OnClickListener {
    final ActionHandler owner;

     GuardedClickListener(ActionHandler actionHandler) {
        this.owner = actionHandler;
    }

    public void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            owner.showPkDetails();
        }
    }
}
