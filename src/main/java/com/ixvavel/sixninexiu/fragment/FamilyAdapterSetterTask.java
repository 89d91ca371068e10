/*
 * Runnable that builds a two-column anchor adapter over the owning FamilyAnchorFragment's anchors
 * list and sets it on that fragment's list view; FamilyAnchorResponseHandler.onSuccess posts it to
 * the UI thread.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.adapter.TwoColumnAnchorAdapter;

class FamilyAdapterSetterTask implements Runnable {
    final FamilyAnchorResponseHandler handler;

    FamilyAdapterSetterTask(FamilyAnchorResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        FamilyAnchorFragment fragment = handler.owner;
        fragment.adapter = new TwoColumnAnchorAdapter(fragment.getActivity(), handler.owner.anchors, false, "发现-家族");
        handler.owner.listView.setAdapter(handler.owner.adapter);
    }
}
