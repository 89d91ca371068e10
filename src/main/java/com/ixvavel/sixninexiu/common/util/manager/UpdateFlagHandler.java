/*
 * Saves flag into ConfigPrefs when the update succeeds with status 200. Otherwise it toasts the
 * server message, or the status code with a fixed failure text when the message is empty. A failed
 * request changes nothing and shows nothing.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class UpdateFlagHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner; final boolean flag;
    UpdateFlagHandler(ZalvoTiaRequestApi owner, boolean flag) { this.owner = owner; this.flag = flag; }
    @Override
    public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo bean) {
        if (statusCode == 200){
            ConfigPrefs.getInstance().setLiveEnterRoomAddressStatus1(flag);
        }else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToastMessage(msg);
            }else {
                // For example, status 500 with an empty message shows "500 == 修改失败".
                ToastUtils.showToastMessage(statusCode+" == 修改失败");
            }
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) { }
}
