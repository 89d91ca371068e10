/*
 * Opens the removal confirmation dialog for the row whose position was captured when the row's
 * view was built.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.view.View;

class BlackListItemClickListener implements View.OnClickListener {
    final BlackListAdapter adapter;
    final int position;

    BlackListItemClickListener(BlackListAdapter adapter1, int position) {
        adapter = adapter1;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showRemoveDialog(position);
    }
}
