/*
 * Handles the receive-check response for ChatSessionFragment: only status 401 or 402, while the
 * fragment is attached, shows the call-permission tip, and failures and other codes do nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.bean.AcceptSendMsgStateBaseBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

/**
 * 接收检测回调
 */
class ReceiveCheckCallback extends GsonResponseHandler<AcceptSendMsgStateBaseBean> {
    final ChatSessionFragment fragment;

    ReceiveCheckCallback(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String content, AcceptSendMsgStateBaseBean res) {
        if (fragment.getActivity() != null) {
            if (statusCode == 401 || statusCode == 402) {
                // Any exception while showing the tip is logged instead of escaping the response
                // handler.
                try {
                    fragment.showCallPermissionTip();
                } catch (Exception e) {
                    LogUtil2.log("request error TencentChatFragment checkReceiveMessage " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String errorInfo) {
    }
}
