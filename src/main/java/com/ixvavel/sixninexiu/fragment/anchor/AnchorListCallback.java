/*
 * Receives the asynchronous response to the ranking request that AnchorListFragment starts, and
 * writes the outcome into that fragment's shared fields. A parsed, non-empty list replaces
 * rankList and posts MSG_DATA_LOADED to the fragment's handler. Every other outcome posts
 * MSG_LOAD_FAILED, so the views are updated later in AnchorListHandler. Both callbacks end by
 * clearing the refreshing and manualRefresh flags, and they call finishRefresh when a refresh was
 * in progress.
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

class AnchorListCallback extends GsonResponseHandler<BaseResultInfo> {
    final AnchorListFragment fragment;

    AnchorListCallback(AnchorListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(int statusCode, String error_msg) {
        // The pull indicator is closed only when onRefresh set refreshing; the first load, started
        // directly by initData, leaves refreshing false.
        if (fragment.refreshing) {
            fragment.refreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.manualRefresh) {
            fragment.manualRefresh = false;
        }
        ToastUtils.showToast("请求失败！请重试");
        fragment.handler.sendEmptyMessage(AnchorListFragment.MSG_LOAD_FAILED);
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo response) {
        LogUtil2.log("AnchorListFragment", "rawJsonResponse = " + rawJsonResponse);
        if (null != response) {
            if (response.getCode() == 200) {
                if (!TextUtils.isEmpty(rawJsonResponse)) {
                    // The list is parsed again from the raw JSON text, not taken from the typed
                    // response. The cast throws ClassCastException if parseRankList returns any
                    // List that is not an ArrayList.
                    ArrayList<RankInfo> rankLists = (ArrayList<RankInfo>) CommonJsonParser.parseRankList(rawJsonResponse);
                    // rankList is cleared on every successful parse before the new entries are added.
                    fragment.rankList.clear();
                    fragment.rankList.addAll(rankLists);
                    LogUtil2.log("AnchorListFragment", "mList = " + fragment.rankList.size());
                    // A 200 response with zero parsed entries counts as a failure, so the handler
                    // shows the error state rather than the empty state.
                    if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                        fragment.handler.sendEmptyMessage(AnchorListFragment.MSG_DATA_LOADED);
                    } else {
                        fragment.handler.sendEmptyMessage(AnchorListFragment.MSG_LOAD_FAILED);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(AnchorListFragment.MSG_LOAD_FAILED);
                }
            } else {
                fragment.handler.sendEmptyMessage(AnchorListFragment.MSG_LOAD_FAILED);
            }
            // A non-empty message is toasted; it queues 201 only for a non-200 code, so a 200
            // posted above is not followed by a clear.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToast(response.getMessage());
                if (response.getCode() != 200) {
                    fragment.handler.sendEmptyMessage(AnchorListFragment.MSG_LOAD_FAILED);
                }
            }
        }
        // Runs after every branch, including a null response, so a refresh started by onRefresh is
        // finished whatever the body held.
        if (fragment.refreshing) {
            fragment.refreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.manualRefresh) {
            fragment.manualRefresh = false;
        }

    }
}
