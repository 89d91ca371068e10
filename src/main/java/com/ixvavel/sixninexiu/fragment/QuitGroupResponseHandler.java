/*
 * Handles the reply to a quit-group request for LoveGroupFragment. On code 200 it posts message 1
 * to the fragment's handler after 50 ms and shows a success toast. Another code shows the server's
 * message, and a network failure shows a generic error.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class QuitGroupResponseHandler extends GsonResponseHandler<BaseBean> {
    final LoveGroupFragment quitGroupHost;

    QuitGroupResponseHandler(LoveGroupFragment quitGroupHost) {
        super();
        this.quitGroupHost = quitGroupHost;
    }

    @Override
    public void onSuccess(int i, String str, BaseBean refreshDataBase) {
        // A null body returns without any toast.
        if (refreshDataBase == null || refreshDataBase.getCode() != 200) {
            if (refreshDataBase != null) {
                ToastUtils2.showToast(refreshDataBase.getMessage());
            }
            return;
        }
        quitGroupHost.handler.sendEmptyMessageDelayed(1, 50);
        ToastUtils2.showToast("退团成功");
    }

    @Override
    public void onFailure(int i, String str) {
        ToastUtils2.showToast("网络请求失败");
    }
}
