/*
 * Load-more callback that calls loadApplyList(true) on the owning FamilyManagerAuditFragment each
 * time the list asks for more items.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class AuditLoadMoreListener implements OnLoadMoreListener {
    final FamilyManagerAuditFragment owner;

    AuditLoadMoreListener(FamilyManagerAuditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.loadApplyList(true);
    }
}
