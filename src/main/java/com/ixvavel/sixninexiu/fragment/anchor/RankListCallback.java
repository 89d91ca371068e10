/*
 * Handles the response to AnchorListFragment2's ranking request. A body with code 200 is parsed
 * into the fragment's rankList, and the outcome is posted to the fragment's handler as MSG_DATA_OK
 * or MSG_DATA_FAILED. After either callback, the refreshing and manualLoad flags are cleared and a
 * running pull-to-refresh is finished, so the next load starts with the default loading behaviour.
 */
package com.ixvavel.sixninexiu.fragment.anchor;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.CommonJsonParser;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.ArrayList;

// Callback for rank list loading
class RankListCallback extends GsonResponseHandler<BaseResultInfo> {

    final AnchorListFragment2 fragment;

    RankListCallback(AnchorListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // refreshing is checked first, so finishRefresh is called only for a load that came
        // through onRefresh; the failure then shows a toast and posts MSG_DATA_FAILED.
        if (fragment.refreshing) {
            fragment.refreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.manualLoad) {
            fragment.manualLoad = false;
        }
        ToastUtils.showToast("请求失败！请重试");
        fragment.handler.sendEmptyMessage(AnchorListFragment2.MSG_DATA_FAILED);
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.debug("AnchorListFragment", "rawJsonResponse = " + rawJsonResponse);
        // A null response posts no message, so the screen keeps whatever state it was showing,
        // though the flags below are still reset.
        if (response != null) {
            // getCode is the code carried in the response body; the statusCode argument is not
            // consulted, and only a body code of 200 counts as data.
            if (response.getCode() == 200) {
                if (!TextUtils.isEmpty(rawJsonResponse)) {
                    // The result replaces the list; an empty one leaves it empty, which leads to 201.
                    ArrayList<RankInfo> result = (ArrayList<RankInfo>) CommonJsonParser.parseRankList(rawJsonResponse);
                    fragment.rankList.clear();
                    fragment.rankList.addAll(result);
                    LogUtil2.debug("AnchorListFragment", "mList = " + fragment.rankList.size());
                    if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                        fragment.handler.sendEmptyMessage(AnchorListFragment2.MSG_DATA_OK);
                    } else {
                        fragment.handler.sendEmptyMessage(AnchorListFragment2.MSG_DATA_FAILED);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(AnchorListFragment2.MSG_DATA_FAILED);
                }
            } else {
                fragment.handler.sendEmptyMessage(AnchorListFragment2.MSG_DATA_FAILED);
            }
            // Any message in the body is shown as a toast, whether or not the code is 200.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
                if (response.getCode() != 200) {
                    fragment.handler.sendEmptyMessage(AnchorListFragment2.MSG_DATA_FAILED);
                }
            }
        }
        // These resets run after the messages are posted.
        if (fragment.refreshing) {
            fragment.refreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.manualLoad) {
            fragment.manualLoad = false;
        }
    }
}
