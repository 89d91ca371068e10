/*
 * Handles the result code of a family request. Action 2 is an application, 1 is leaving and 3 is
 * cancelling an application, as the success messages show. Code 200 updates the button text and
 * the applying or inFamily flag, and error codes show messages.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FamilyApplyCallback implements Callbacks.CodeCallback {
    final FamilyDetailFragment fragment;
    final int action;

    FamilyApplyCallback(FamilyDetailFragment fragment1, int action1) {
        fragment = fragment1;
        action = action1;
    }

    @Override
    public void getData(int code) {
        // The loading indicator is hidden for every code, including ones not handled below.
        fragment.hideLoading();
        if (code == 200) {
            if (action == 2) {
                ToastUtils.showToast("申请成功，审核中...");
                fragment.joinStatusView.setText(R.string.family_exit_apply);
                fragment.applying = true;
            } else if (action == 1) {
                fragment.joinStatusView.setText(R.string.family_join);
                fragment.inFamily = false;
                ToastUtils.showToast("退出家族成功");
            } else if (action == 3) {
                fragment.joinStatusView.setText(R.string.family_join);
                fragment.applying = false;
                ToastUtils.showToast("取消申请成功");
            }
        }

        // This check stands apart from the else-if chain below, so its message shows regardless of
        // that chain.
        if (code == 5503) {
            ToastUtils.showToast("你已经是家族成员,不能申请家族");
        }

        if (code == 5502) {
            ToastUtils.showToast("获取家族信息失败");
        } else if (code == 5504) {
            ToastUtils.showToast("正在申请的家族超过五个");
        } else if (code == 5505) {
            ToastUtils.showToast("已经申请过该家族");
        } else if (code == 5506) {
            ToastUtils.showToast("申请家族失败");
        } else if (code == 5999) {
            ToastUtils.showToast("家族已关闭");
        } else if (code == 5507) {
            // A refusal resets both flags and the button, whatever the action was.
            fragment.applying = false;
            ToastUtils.showToast("已经被拒绝!");
            fragment.joinStatusView.setText(R.string.family_join);
            fragment.inFamily = false;
        } else if (code == 5508) {
            // The message depends on the action, and action 3 shows nothing here.
            if (action == 2) {
                ToastUtils.showToast("主播加入家族，请去web操作");
            } else if (action == 1) {
                ToastUtils.showToast("主播退出家族，请去web操作");
            }
        }
    }
}
