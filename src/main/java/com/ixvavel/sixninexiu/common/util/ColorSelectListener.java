/*
 * Click handler for one item in a punishment list: it writes its index into the adapter's shared
 * one-element selection array and recolours its own label as highlighted.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ColorSelectListener implements View.OnClickListener {

    final PunishAdapter owner;

    final int index;

    final TextView label;

    ColorSelectListener(PunishAdapter owner, int index, TextView label) {
        this.owner = owner;
        this.index = index;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        owner.selection[0] = index;
        label.setTextColor(Color.parseColor("#ff638a"));
    }
}
