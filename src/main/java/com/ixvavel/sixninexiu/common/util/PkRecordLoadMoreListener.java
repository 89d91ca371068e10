/*
 * When the load-more callback fires, the record adapter is passed to loadPkList(false, ...) on the
 * response handler's owner.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.adapter.PkRecordAdapter;

class PkRecordLoadMoreListener implements PkPanel.PkSubjectCallback {
    final PkRecordResponseHandler host;

    PkRecordLoadMoreListener(PkRecordResponseHandler pkRecordResponseHandler) {
        this.host = pkRecordResponseHandler;
    }

    @Override // com.ixvavel.sixninexiu.common.util.PkPanel.PkSubjectCallback
    public void onSubjectSelected(PkRecordAdapter pkRecordAdapter) {
        LogUtil2.log("Scroll to the listview last item22222");
        // When CommonUtil.isQuickClick reports a quick repeat, no load is started.
        if (!CommonUtil.isQuickClick()) {
            this.host.owner.loadPkList(false, pkRecordAdapter);
        }
    }
}
