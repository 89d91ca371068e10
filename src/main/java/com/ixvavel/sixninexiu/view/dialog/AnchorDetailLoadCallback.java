/*
 * Receives the result of a comment-page load for the owning DynamicCommentDialog and updates its
 * adapter, page counter, refresh layout and state view. The status code picks the branch: 1
 * carries data, while 2 and 3 only end the refresh and show the empty or loading state. loadFirst
 * separates a first-page load, which replaces the list and resets pageIndex to 1, from a later
 * page, which appends and advances pageIndex.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

class AnchorDetailLoadCallback implements Callbacks.AnchorDetailCallback {
    /**
     * True for a first-page load; it is fixed at construction, so each request needs its own
     * callback instance.
     */
    final boolean loadFirst;
    final DynamicCommentDialog dialog;

    AnchorDetailLoadCallback(DynamicCommentDialog dynamicCommentDialog, boolean z) {
        this.dialog = dynamicCommentDialog;
        this.loadFirst = z;
    }

    @Override // com.ixvavel.sixninexiu.common.util.manager.Callbacks.AnchorDetailCallback
    public void onAnchorDetail(AnchorDetailResult anchorDetailResult, int i) {
        boolean z = false;
        if (i == 2) {
            RefreshStateHelper.finishRefresh(this.dialog.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.dialog.stateView, this.dialog.adapter.getData());
        } else if (i == 3) {
            RefreshStateHelper.finishRefresh(this.dialog.refreshLayout, false);
            RefreshStateHelper.showEmptyOrLoading(this.dialog.stateView, this.dialog.adapter.getData(), false, "暂时还没有评论，第一个发言吧~");
        } else if (i == 1) {
            if (this.loadFirst) {
                this.dialog.pageIndex = 1;
                this.dialog.adapter.setNewData(anchorDetailResult.getData());
                RefreshStateHelper.finishRefresh(this.dialog.refreshLayout, false);
            } else if (anchorDetailResult.getData().size() <= 0) {
                RefreshStateHelper.finishRefresh(this.dialog.refreshLayout, true);
            } else {
                this.dialog.pageIndex++;
                this.dialog.adapter.addData(anchorDetailResult.getData());
                RefreshStateHelper.finishRefresh(this.dialog.refreshLayout, false);
            }
            StateView stateView = this.dialog.stateView;
            List data = this.dialog.adapter.getData();
            // z reports whether this response held any items, e.g. an empty first page gives false
            // alongside an empty adapter.
            if (anchorDetailResult.getData().size() > 0) {
                z = true;
            }
            RefreshStateHelper.showEmptyOrLoading(stateView, data, z, "暂时还没有评论，第一个发言吧~");
        }
    }
}
