/*
 * Completion callback for the IM SDK deletion of a reminder in MessageRemindFragment. Success and
 * error both reload the list through initData, so it is refreshed whether or not the delete went
 * through, and only the log line differs.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMCallback;

class RemindMessageDeleteCallback implements V2TIMCallback {
    final MessageRemindFragment owner;

    RemindMessageDeleteCallback(MessageRemindFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String desc) {
        owner.initData();
        // The code and desc are joined without a separator.
        LogUtil2.logDebug("deleteItem      onError ======= " + code + desc);
    }

    @Override
    public void onSuccess() {
        LogUtil2.logDebug("deleteItem      onSuccess 刪除开播提醒成功=======");
        owner.initData();
    }

}
