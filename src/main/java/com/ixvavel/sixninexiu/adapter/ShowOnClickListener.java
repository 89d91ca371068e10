/*
 * Counterpart of HideOnClickListener for MusicListAdapter: a click calls the callback's onPrimary
 * with the row position, shows the progress layout and marks that music entry unlocked.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;


class ShowOnClickListener implements View.OnClickListener {
    final MusicListAdapter owner;

    final int position;

    final View progressLayout;

    ShowOnClickListener(MusicListAdapter adapter, int position, View view) {
        owner = adapter;
        this.position = position;
        this.progressLayout = view;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onPrimary(position);
        progressLayout.setVisibility(View.VISIBLE);
        owner.musics.get(position).setLocked(false);
    }
}
