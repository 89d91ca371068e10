/*
 * Forwards a tap on a playlist row to the adapter's callback as onSecondary, with the row position
 * fixed when the listener is created.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class MusicItemClickListener implements View.OnClickListener {

    final MusicPlayListAdapter adapter;
    final int position;


    MusicItemClickListener(MusicPlayListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.callback.onSecondary(this.position);
    }
}
