/*
 * Removes one music item when clicked. The adapter's callback is told the position first, while
 * the item is still in the list. The item is then unlocked and removed, the selection is reset to
 * 0, and remove_playing_music is broadcast with musicState 1001.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class RemoveMusicClickListener implements View.OnClickListener {
    final MusicPlayListAdapter adapter;
    final int position;

    RemoveMusicClickListener(MusicPlayListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.callback.onPrimary(this.position);
        this.adapter.items.get(this.position).setLocked(false);
        this.adapter.items.remove(this.position);
        this.adapter.setSelectedPosition(0);
        Bundle bundle = new Bundle();
        bundle.putInt("musicState", 1001);
        BroadcastHelper.getInstance().sendBroadcast("remove_playing_music", bundle);
    }
}
