/*
 * Handles the reply to a reminder open or close request from AnchorListAdapter. It shows the
 * adapter's loading dialog when the request starts and dismisses it on success or failure. On code
 * 200 it updates both the given image view and the anchor's remind status to match the requested
 * state.
 */
package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class RemindResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    /**
     * The requested state; the view and the model change to it only after the server reports code
     * 200.
     */
    final boolean targetOn;
    final AnchorInfo anchor;
    final ImageView avatarView;
    final AnchorListAdapter adapter;

    RemindResponseHandler(AnchorListAdapter adapter, ImageView iv, boolean z, AnchorInfo anchor) {
        super();
        this.adapter = adapter;
        this.avatarView = iv;
        this.targetOn = z;
        this.anchor = anchor;
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.showLoading();
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable throwable, String s, BaseResultInfo bean) {
        adapter.dismissLoading();
        ToastUtil2.showToastWithContext(adapter.context, "数据解析异常，请重试");
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String s, BaseResultInfo bean) {
        adapter.dismissLoading();
        // A non-200 code shows a toast with the code and message. A null result, which parsing
        // failure produces, adds nothing beyond the toast parseResponse already showed.
        if (bean != null && bean.getCode() == 200) {
            avatarView.setImageResource(targetOn ? R.drawable.checkbox_pressed: R.drawable.checkbox_normal);
            anchor.setRemindStatus(targetOn ? 1: 0);
        } else if (bean != null) {
            ToastUtil2.showToastWithContext(this.adapter.context, "错误码：" + bean.getCode() + bean.getMessage());
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String s, boolean z) {
        Gson gson = new GsonBuilder().create();
        try {
            // Parse errors return null instead of throwing, and onSuccess treats null as no
            // result.
            return gson.fromJson(s, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToastWithContext(this.adapter.context, "数据解析异常，请重试");
            return null;
        }
    }
}
