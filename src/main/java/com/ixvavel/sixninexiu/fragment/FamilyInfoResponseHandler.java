/*
 * Handles the reply to a follow request made from MicroVideoPlayFragment. On code 200 it hides the
 * fragment's attention layout and thanks the user; on any other code it shows the server's
 * message. Each step first checks that the fragment's activity still exists and is not finishing,
 * so replies that arrive after the screen has closed are dropped.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

import cz.msebera.android.httpclient.Header;

class FamilyInfoResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final MicroVideoPlayFragment familyFragment;

    FamilyInfoResponseHandler(MicroVideoPlayFragment familyFragment) {
        super();
        this.familyFragment = familyFragment;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, BaseResultInfo resultInfo) {
        FragmentActivity nsFamilyDetailActivity = familyFragment.getActivity();
        if (nsFamilyDetailActivity != null && !nsFamilyDetailActivity.isFinishing()) {
            // A network failure is reported only while the activity is alive, and the toast uses
            // the application context.
            ToastUtils.showToastInContext(AppGlobals.appContext, "网络连接失败!请重试!");
        }
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, BaseResultInfo realm) {
        BaseResultInfo followRefreshData = realm;
        FragmentActivity nsFamilyDetailActivity = familyFragment.getActivity();
        if (followRefreshData != null && nsFamilyDetailActivity != null && !nsFamilyDetailActivity.isFinishing()) {
            // Only 200 counts as success; any other code shows getMessage() as the toast.
            if (followRefreshData.getCode() == 200) {
                ViewUtils.setGone(familyFragment.attentionLayout);
                ToastUtils2.showToast("感谢关注，精彩视频会第一时间分享给你哦~");
                return;
            }
            ToastUtils2.showToast(followRefreshData.getMessage());
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String str, boolean z) throws Throwable {
        // Parsing is skipped once the screen is gone, and onSuccess then ignores the null result.
        if (familyFragment.getActivity() == null || familyFragment.getActivity().isFinishing()) {
            return null;
        }
        Gson create = new GsonBuilder().create();
        BaseResultInfo followRefreshData = null;
        try {
            followRefreshData = create.fromJson(str, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return followRefreshData;
    }
}
