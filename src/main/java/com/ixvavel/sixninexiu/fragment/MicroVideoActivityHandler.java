/*
 * Loads a topic's activity data for TopicDetailFragment. onStart shows the loading layout.
 * parseResponse decodes the body with Gson and returns null on malformed JSON. onSuccess binds the
 * data and keeps any share info when the code is 200 and data is present. A 200 without data, or
 * any request failure, finishes the hosting activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MicroVideoActivityBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class MicroVideoActivityHandler extends BaseJsonHttpResponseHandler<MicroVideoActivityBean> {
    final TopicDetailFragment fragment;
    public void onSuccess(int statusCode, Header[] headers, String rank, MicroVideoActivityBean result) {
        if (result!=null&&result.getCode()==200){
            if (result.getData()==null){
                if (fragment.getActivity()!=null){
                    fragment.getActivity().finish();
                }
                ToastUtils.showToast(AppGlobals.appContext, "加载活动出错!请重试! ");
                // Returning here leaves the loading layout visible, while the activity is already
                // being finished.
                return;
            }
            fragment.bindTopicInfo(result.getData());
            // shareBean keeps its previous value when the result carries no share info.
            if (result.getData().getShare()!=null){
                fragment.shareBean = result.getData().getShare();
            }

        }else{
            // A non-200 code, or a null result from malformed JSON, only shows a toast; unlike the
            // failure path, the activity stays open.
            ToastUtils.showToast(AppGlobals.appContext, "加载活动出错!请退出重试! ");
        }

        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.loadingLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse, MicroVideoActivityBean errorResponse) {
        if (fragment.getActivity()!=null){
            fragment.getActivity().finish();
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(AppGlobals.appContext, "网络连接失败!请重试! ");
    }
    @Override
    protected MicroVideoActivityBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        MicroVideoActivityBean result;
        Gson gson = new GsonBuilder().create();
        try {
            result = gson.fromJson(rawJsonData, MicroVideoActivityBean.class);
        } catch (JsonSyntaxException j) {
            j.printStackTrace();
            result=null;
        }
        return result;
    }

    MicroVideoActivityHandler(TopicDetailFragment topicFragment) {
        fragment = topicFragment;
    }
}
