package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.login.BaiduLoginManager;

/**
 * Completes Baidu login for HomeAttentionFragment: closes the popup if showing, then logs in with
 * openId, token and gender; nickname is not passed.
 */
class BaiduLoginCallback implements BaiduLoginManager.BaiduLoginCallback {

    final HomeAttentionFragment owner;

    BaiduLoginCallback(HomeAttentionFragment hotDynamicFragment) {
        owner = hotDynamicFragment;
    }

    @Override
    public void baiduLoginCallBack(String openId, String accessToken,
                                   String gender, String nickname) {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
        owner.loginWithSocial(owner.getActivity(), openId, accessToken, "", gender, "");

    }

    @Override
    public void dialogDismiss() {

    }
}
