/*
 * Deletes one greeting word when its delete view is clicked. It removes the word from ConfigPrefs
 * storage, then drops the row at the holder's current adapter position and refreshes the whole
 * list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.bean.SayHiWordBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;

final class SayHiWordDeleteListener implements View.OnClickListener {
    final SayHiWordAdapter adapter;
    final SayHiWordBean word;
    final BaseViewHolder holder;

    SayHiWordDeleteListener(SayHiWordAdapter adapter, SayHiWordBean word, BaseViewHolder holder) {
        this.adapter = adapter;
        this.word = word;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ConfigPrefs.getInstance().removeSayHiWord(word != null ? word.getWord() : null);
        // The position is read at click time, not at bind time, so it still points at the right
        // row after earlier deletions have shifted it.
        adapter.getData().remove(holder.getAdapterPosition());
        adapter.notifyDataSetChanged();
    }
}
