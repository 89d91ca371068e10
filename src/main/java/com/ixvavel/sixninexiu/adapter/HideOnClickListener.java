/*
 * MusicListAdapter row handler: a click calls the callback's onTertiary with the row position,
 * hides the progress layout while keeping its space, and marks that music entry locked.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;


class HideOnClickListener implements View.OnClickListener {

    final MusicListAdapter owner;

    final int position;

    final View progressLayout;

    HideOnClickListener(MusicListAdapter adapter, int position, View view) {
        owner = adapter;
        this.position = position;
        this.progressLayout = view;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onTertiary(position);
        progressLayout.setVisibility(View.INVISIBLE);
        owner.musics.get(position).setLocked(true);
    }
}
