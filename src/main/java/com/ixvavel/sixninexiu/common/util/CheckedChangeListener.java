/*
 * Sets GiftManager.runwayEnabled to the inverse of the checkbox, so checking the box turns the
 * runway off and unchecking turns it back on.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GiftManager owner;

    CheckedChangeListener(GiftManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        owner.runwayEnabled = !isChecked;
    }
}
