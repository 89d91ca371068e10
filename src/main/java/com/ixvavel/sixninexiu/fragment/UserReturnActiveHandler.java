/*
 * Handles the response that loads returning-user activity data for UserReturnWelfareFragment. Code
 * 200 binds the result's data, or null when no result was parsed. Code 499 resets task data, shows
 * an expiry toast and schedules a container refresh; other non-200 codes are ignored. A transport
 * failure shows its message as a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UserReturnActiveData;
import com.ixvavel.sixninexiu.bean.UserReturnActiveResult;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.UserReturnHelper;

import org.jetbrains.annotations.Nullable;

public final class UserReturnActiveHandler extends GsonResponseHandler<UserReturnActiveResult> {

    final UserReturnWelfareFragment fragment;

    @Override
    public void onSuccess(int code, @Nullable String response, @Nullable UserReturnActiveResult activeResult) {
        if(code != 200) {
            if(code == 499) {
                UserReturnHelper.INSTANCE.resetTaskData();
                ToastUtils.showToast("当前活动已过期");
                this.fragment.refreshContainerDelayed();
            }
        } else {
            UserReturnActiveData activeData;
            // bindActiveData can receive null, either from a null result or from a result without
            // data.
            if(activeResult != null) {
                activeData = activeResult.getData();
            } else {
                activeData = null;
            }

            this.fragment.bindActiveData(activeData);
        }

    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        // A null message is replaced with an empty string before the toast call.
        if(message == null) {
            message = "";
        }

        ToastUtils.showToast(message);
    }

    UserReturnActiveHandler(UserReturnWelfareFragment userReturnWelfareFragment) {
        super();
        this.fragment = userReturnWelfareFragment;
    }
}
