/*
 * Click on one entry of a TextListAdapter list: hides the list and its empty view, then copies
 * that entry's text into one of two labels.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class PkThemeItemClickListener implements View.OnClickListener {

    final TextListAdapter owner;

    final int index;

    PkThemeItemClickListener(TextListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.owner.listView.setVisibility(View.INVISIBLE);
        this.owner.emptyView.setVisibility(View.INVISIBLE);
        // colors[0] picks the label: zero fills firstLabel, and any other value fills secondLabel.
        if (this.owner.colors[0] == 0) {
            this.owner.firstLabel.setText((CharSequence)this.owner.items.get(index));
        } else {
            this.owner.secondLabel.setText((CharSequence)this.owner.items.get(index));
        }

    }
}
