/*
 * Handles the JSON response of a true-love task request. On failure the response text is shown as
 * a toast through the application context; on success the owning fragment gets the task list first
 * and then the log list for its marquee. A non-null result is expected to carry non-null data.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.TrueLoveTaskResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class TaskResultHandler extends JsonResponseHandler<TrueLoveTaskResult> {
    final TrueLoveFragment owner;

    TaskResultHandler(TrueLoveFragment aFragment) {
        owner = aFragment;
    }

    @Override
    public void onFailure(int statusCode, String response) {
        ToastUtils.showToastInContext(AppGlobals.appContext, response);
    }

    @Override
    public void onSuccess(int statusCode, String response, TrueLoveTaskResult result) {
        if (result != null) {
            owner.updateTaskStatus(result.getData().getList());
            owner.updateMarquee(result.getData().getLogList());
        }
    }

}
