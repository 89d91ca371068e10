/*
 * Click handler that switches the attention pager to the tab at index 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabOneClickListener implements View.OnClickListener{
    final AttentionPagerFragment host;

    TabOneClickListener(AttentionPagerFragment host){
        this.host = host;
    }
    @Override
    public void onClick(View view) {
        this.host.selectTab(1);
    }
}
