/*
 * Handles the user-info result for FriendInfoFragment. A null result, a code other than 200 or
 * missing data shows a retry toast and closes the activity. Any other result is bound through
 * bindUserInfo.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.IMUserInfoBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class UserInfoResultCallback implements Function2<IMUserInfoBean, String, Unit> {
    final FriendInfoFragment fragment;

    UserInfoResultCallback(FriendInfoFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public Unit invoke(IMUserInfoBean resultInfo, String id) {
        //加载用户信息
        if (resultInfo == null || resultInfo.getCode() != 200 || resultInfo.getData() == null) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "获取出错请重试!");
            // Finishing is skipped when the fragment is already detached, so a late error only
            // shows the toast.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            return null;
        }
        fragment.bindUserInfo(resultInfo);
        return null;
    }
}
