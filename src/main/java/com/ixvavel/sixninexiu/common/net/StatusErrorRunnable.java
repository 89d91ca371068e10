/*
 * Runs when FailureDispatchRunnable posts it via the handler. It logs the status code and raw
 * body, then reports a failure whose message carries only the status code.
 */
package com.ixvavel.sixninexiu.common.net;

import com.ixvavel.sixninexiu.common.util.LogUtil3;

class StatusErrorRunnable implements Runnable {

    final FailureDispatchRunnable failure;

    StatusErrorRunnable(FailureDispatchRunnable failureDispatchRunnable) {
        this.failure = failureDispatchRunnable;
    }

    @Override
    public void run() {
        LogUtil3.logFormat("网络错误! 错误码:" +"   statusCode  "+ failure.statusCode +"    responseString    "+failure.body, new Object[0]);
        failure.handler.onFailure(failure.statusCode,  "网络错误! 错误码:" + failure.statusCode);

    }
}
