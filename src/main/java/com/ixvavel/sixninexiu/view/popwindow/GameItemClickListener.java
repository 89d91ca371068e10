/*
 * Item click handler for the PK game list: it closes the window, then passes the tapped entry's
 * text to the window's content listener.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class GameItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PkSelectPopWindow owner;

    GameItemClickListener(PkSelectPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.dismissPopup();
        // The window is already closed when the listener runs. A null adapter or empty data skips
        // the callback, but the window still closes.
        if (owner.playAdapter != null && owner.playAdapter.getData() != null && !owner.playAdapter.getData().isEmpty()) {
            String selected = owner.playAdapter.getData().get(position);
            owner.contentListener.onContentClick(selected);
        }
    }
}
