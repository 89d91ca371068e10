/*
 * Handles the reply to a request that turns the true-love-value drop reminder on or off, and shows
 * a toast for the outcome.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class LoveValueReminderCallback extends GsonResponseHandler<BaseBean> {
    final LoveGroupFragment fragment;
    final int openReminder;
    
    LoveValueReminderCallback(LoveGroupFragment fragment, int openReminder) {
        this.fragment = fragment;
        this.openReminder = openReminder;
    }
    
    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseBean response) {
        // A null body or any code other than 200 counts as failure. The server message is shown
        // only when a body exists.
        if (response == null || response.getCode() != 200) {
            if (response != null) {
                ToastUtils2.showToast(response.getMessage());
            }
            return;
        }

        // openReminder 1 means the reminder was turned on; any other value is reported as turned
        // off.
        if (openReminder == 1) {
            ToastUtils2.showToast("已打开真爱值下降提醒！");
        }
        else {
            ToastUtils2.showToast("已关闭真爱值下降提醒！");
        }
    }
    
    @Override
    public void onFailure(int statusCode, String errorResponse) {
        ToastUtils2.showToast("网络请求失败");
    }
}
