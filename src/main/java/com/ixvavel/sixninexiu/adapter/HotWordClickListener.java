/*
 * On a tap, fetches the owner's Kotlin item-click function and, if one is set, calls it with the
 * position and hot word captured when the listener was made; a null function makes the tap do
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.HotWord;

import kotlin.jvm.functions.Function2;

final class HotWordClickListener implements View.OnClickListener {
    final HotWordAdapter owner;
    final int position;
    final HotWord word;

    @Override
    public final void onClick(View view) {
        Function2<Integer, HotWord, kotlin.Unit> listener = owner.getItemClickListener();
        if (listener != null) {
            kotlin.Unit result = listener.invoke(position, word);
        }
    }

    HotWordClickListener(HotWordAdapter owner, int position, HotWord word) {
        this.owner = owner;
        this.position = position;
        this.word = word;
    }
}
