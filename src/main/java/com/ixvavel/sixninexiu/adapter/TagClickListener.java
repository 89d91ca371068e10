/*
 * Passes the item at the position captured at bind time, along with that position, to the
 * StringListAdapter's callBack.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final StringListAdapter owner;
    final int position;

    TagClickListener(StringListAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }


    @Override
    public void onClick(View v) {
        owner.callBack.doClick(owner.items.get(position), position);
    }
}
