/*
 * Opens an anchor's page when a guard row is tapped, passing that guard's uid and head image to
 * MyGuardAdapter.openAnchorPage.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.GuardItem;

class GuardClickListener implements View.OnClickListener {
    final MyGuardAdapter adapter;
    final GuardItem guard;

    GuardClickListener(MyGuardAdapter adapter, GuardItem guardItem) {
        this.adapter = adapter;
        this.guard = guardItem;
    }

    @Override
    public void onClick(View it) {
        this.adapter.openAnchorPage(this.guard.getUid(), this.guard.getHeadimage());
    }
}
