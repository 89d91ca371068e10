/*
 * Reports a failure carried in BaseResultInfo to the handler held by a ResponseDispatchRunnable,
 * using the wrapper's status code with the server's message when there is one.
 */
package com.ixvavel.sixninexiu.common.net;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

class WrappedMessageFailureTask implements Runnable {
    final ResponseDispatchRunnable wrapper;
    final BaseResultInfo info;

    WrappedMessageFailureTask(ResponseDispatchRunnable wrapper, BaseResultInfo info) {
        this.wrapper = wrapper;
        this.info = info;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats both null and "" as empty. The fallback message then ends with
        // the result code, so code 1002 gives text ending in "= 1002".
        if(TextUtils.isEmpty(info.getMessage())){
            wrapper.handler.onFailure(wrapper.statusCode, "请求失败!请重试 错误码 = "+info.getCode());
        }else {
            wrapper.handler.onFailure(wrapper.statusCode, info.getMessage());
        }
    }
}
