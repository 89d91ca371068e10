/*
 * Hides a mask view and a list view together when a click arrives, setting both to INVISIBLE so
 * they keep their layout space.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ListView;

class DismissOnClickListener implements View.OnClickListener {
    final View maskView;
    final ListView listView;

    DismissOnClickListener(View view, ListView listView) {
        this.maskView = view;
        this.listView = listView;
    }

    public void onClick(View view) {
        this.maskView.setVisibility(View.INVISIBLE);
        this.listView.setVisibility(View.INVISIBLE);
    }
}
