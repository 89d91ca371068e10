/*
 * Holds the holder, context and Dynamic as they were when the listener was created, so a later
 * rebind of the holder does not change which item a tap acts on.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;

/**
 * Passes the click to DynamicViewHolder.handleItemClick with the context and item bound at
 * creation.
 */
final class DynamicCardClickListener implements View.OnClickListener {
    final DynamicViewHolder owner;
    final Context context;
    final Dynamic dynamic;

    /**
     * Which view was tapped makes no difference; the view argument is not used.
     */
    @Override
    public final void onClick(View it) {
        owner.handleItemClick(context, dynamic);
    }

    DynamicCardClickListener(DynamicViewHolder owner, Context context, Dynamic dynamic) {
        this.owner = owner;
        this.context = context;
        this.dynamic = dynamic;
    }
}
