/*
 * Lets a tap on another view toggle the noRemindCx checkbox through performClick(), so the
 * checkbox's own click handling runs as if it had been tapped.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.ixvavel.sixninexiu.R;

final class RemindCheckClickListener implements View.OnClickListener {
    final SpendingLimitLiveRemindDialog dialog;

    RemindCheckClickListener(SpendingLimitLiveRemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox =  this.dialog.findViewById(R.id.noRemindCx);
        checkBox.performClick();
    }
}
