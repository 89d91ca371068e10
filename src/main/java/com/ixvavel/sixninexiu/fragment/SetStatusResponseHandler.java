/*
 * Handles the reply to turning the notification-accept setting on or off. The enable value given
 * at construction is the requested state. Only a parsed reply that has data and code 200 applies
 * that state to the host's checkbox and shows an "on" or "off" success toast. Any other reply
 * shows a generic failure toast, and a network failure shows its own toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AcceptBean;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SetStatusResponseHandler extends BaseJsonHttpResponseHandler<AcceptBean> {
    final NotifySettingFragment host;
    final boolean enable;

    SetStatusResponseHandler(NotifySettingFragment notifySettingFragment, boolean enable) {
        this.host = notifySettingFragment;
        this.enable = enable;
    }

    @Override
    protected AcceptBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, AcceptBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable errorThrowable, String rawJsonData, AcceptBean response) {
        ToastUtils.showToastInContext(this.host.getActivity(), "操作失败，网络请求失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AcceptBean response) {
        LogUtil2.debug("打印获取状态" + rawJsonResponse);
        // Checks run in order, so getData and getCode are only read on a non-null response.
        if (response == null || response.getData() == null || response.getCode() != 200) {
            ToastUtils.showToastInContext(this.host.getActivity(), "操作失败");
            return;
        }
        if (this.enable) {
            ToastUtils.showToastInContext(this.host.getActivity(), "开启成功");
        } else {
            ToastUtils.showToastInContext(this.host.getActivity(), "关闭成功");
        }
        // The checkbox changes only here, after a confirmed reply. Every failure path returns
        // without touching it.
        this.host.acceptCheckBox.setChecked(this.enable);
    }
}
