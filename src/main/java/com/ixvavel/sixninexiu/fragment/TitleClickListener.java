/*
 * Clicking a tab title moves the fragment's pager, reached through the title adapter, to this
 * listener's captured position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final TabTitleAdapter owner;
    final int position;

    TitleClickListener(TabTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        owner.owner.viewPager.setCurrentItem(position);
    }
}
