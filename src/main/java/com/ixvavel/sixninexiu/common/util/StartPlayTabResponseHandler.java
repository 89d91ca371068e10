/*
 * Loads the tab list for the live start panel: parseResponse turns the body into a
 * StartPlayTabBean with Gson, and both callbacks hide the panel's loading state before either
 * showing the tabs or toasting an error.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.StartPlayTabBean;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class StartPlayTabResponseHandler extends BaseJsonHttpResponseHandler<StartPlayTabBean> {

    final LiveStartPanel owner;

    StartPlayTabResponseHandler(LiveStartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, StartPlayTabBean response) {
        owner.dismissLoading();
        // A null bean means parsing failed or the body was empty; unlike a non-200 code, this also
        // closes the hosting activity unless it is already finishing.
        if (response != null) {
            if (response.getCode() == 200) {
                String extra = response.getData().getRemind();
                ArrayList<StartPlayTabBean> linkTab = response.getData().getList();
                owner.showTabList(extra, linkTab);
            } else {
                ToastHelper.showToast(response.getMessage());
            }
        } else {
            ToastHelper.showToast("数据异常");
            if ((Activity) owner.context != null && !((Activity) owner.context).isFinishing()) {
                ((Activity) owner.context).finish();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, StartPlayTabBean errorResponse) {
        owner.dismissLoading();
        ToastHelper.showToast("服务器忙");
    }

    @Override
    protected StartPlayTabBean parseResponse(String s, boolean b) throws Throwable {
        StartPlayTabBean startPlayTabBean;
        try {
            Gson gson = new Gson();
            startPlayTabBean =  gson.fromJson(s, StartPlayTabBean.class);
        } catch (Exception e) {
            // Parse errors are logged and turned into null, so they reach the null branch of
            // onSuccess rather than onFailure.
            startPlayTabBean = null;
            Logger.log(e.toString());
        }
        return startPlayTabBean;
    }
}
