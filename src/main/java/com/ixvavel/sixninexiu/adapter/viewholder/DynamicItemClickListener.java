/*
 * Starts video playback for a dynamic item by delegating to VideoDynamicViewHolder.playVideoFrom,
 * with the owner, context, dynamic and list position fixed when the listener was built.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;

final class DynamicItemClickListener implements View.OnClickListener {
    final int position;
    final Dynamic dynamic;
    final VideoDynamicViewHolder owner;
    final Context context;

    @Override
    public final void onClick(View it) {
        VideoDynamicViewHolder.playVideoFrom(this.owner, this.context, this.dynamic, this.position);
    }

    DynamicItemClickListener(VideoDynamicViewHolder owner, Context context, Dynamic dynamic, int position) {
        this.owner = owner;
        this.context = context;
        this.dynamic = dynamic;
        this.position = position;
    }
}
