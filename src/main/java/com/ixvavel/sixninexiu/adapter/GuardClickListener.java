package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.GuardItem;

/**
 * Opens the anchor page with the uid and head image of the guard captured at bind time.
 */
class GuardClickListener implements View.OnClickListener {
    final GuardAdapter2 adapter;
    final GuardItem guard;

    GuardClickListener(GuardAdapter2 adapter, GuardItem guardItem) {
        this.adapter = adapter;
        this.guard = guardItem;
    }

    @Override
    public void onClick(View it) {
        this.adapter.openAnchorPage(this.guard.getUid(), this.guard.getHeadimage());
    }
}
