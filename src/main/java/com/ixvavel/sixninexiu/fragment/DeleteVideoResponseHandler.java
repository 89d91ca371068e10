/*
 * Handles the delete-video response for MicroVideoPlayFragment. All three overrides first check
 * that the fragment still has an activity that is not finishing, so a response that arrives after
 * the screen has closed is neither parsed nor toasted. In onSuccess, a parsed result with code 200
 * broadcasts vd_delete_ok and shows a toast. The activity then finishes, and a statistics event is
 * recorded. A null result only shows the delete-failed toast. A network failure shows a connection
 * toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class DeleteVideoResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final MicroVideoPlayFragment owner;

    DeleteVideoResponseHandler(MicroVideoPlayFragment parentFragmentVar) {
        owner = parentFragmentVar;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo baseResultInfo) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "网络连接失败!");
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            Gson gson = new GsonBuilder().create();
            BaseResultInfo baseResultInfo = null;
            try {
                baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
            } catch (JsonSyntaxException e) {
                // A parse error shows its own toast and returns null, so onSuccess, given null,
                // also shows the delete-failed toast.
                ToastUtils.showToastInContext(AppGlobals.appContext, "数据解析异常!");
                e.printStackTrace();
            }
            return baseResultInfo;
        }
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            LogUtil2.debug("http", "rawJsonResponse = " + rawJsonResponse);
            if (baseResultInfo != null) {
                if (baseResultInfo.getCode() == 200) {
                    BroadcastHelper.getInstance().sendBroadcast("vd_delete_ok", null);
                    // A non-empty server message replaces the default success text.
                    if (TextUtils.isEmpty(baseResultInfo.getMessage())) {
                        ToastUtils.showToastInContext(AppGlobals.appContext, "删除成功!");
                    } else {
                        ToastUtils.showToastInContext(AppGlobals.appContext, baseResultInfo.getMessage());
                    }
                }
                // Reached for any non-null result, including codes other than 200, so the screen
                // closes and the event is recorded whether or not the deletion succeeded.
                if (owner.getActivity() != null) {
                    owner.getActivity().finish();
                    StatisticsUtil.recordEventWithLog("930000");
                }
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, "删除失败!");
            }
        }
    }
}
