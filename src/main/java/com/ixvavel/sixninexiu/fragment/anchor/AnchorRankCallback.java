/*
 * Handles the rank list response for AnchorListFragment3. It copies parsed entries into the
 * fragment's rankList, posts MSG_SUCCESS or MSG_FAILURE to the fragment's handler, and on both
 * failure and success clears isRefreshing and isManualReload, ending the pull refresh if one was
 * running.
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

class AnchorRankCallback extends GsonResponseHandler<BaseResultInfo> {
    final AnchorListFragment3 fragment;

    AnchorRankCallback(AnchorListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // finishRefresh is only called for a refresh started through onRefresh, which is what sets
        // isRefreshing.
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.isManualReload) {
            fragment.isManualReload = false;
        }
        ToastUtils.showToast("请求失败！请重试");
        fragment.handler.sendEmptyMessage(AnchorListFragment3.MSG_FAILURE);

    }

    @Override
    public void onSuccess(int statusCode, String response, BaseResultInfo baseResultInfo) {
        LogUtil2.debug("AnchorListFragment", "rawJsonResponse = " + response);
        // A null result posts no message at all, so the state view stays as requestRankList left
        // it, and only the flags below are reset.
        if (baseResultInfo != null) {
            if (baseResultInfo.getCode() == 200) {
                // Success needs code 200 and a non-empty body that parses to at least one entry;
                // every other case posts MSG_FAILURE.
                if (!TextUtils.isEmpty(response)) {
                    ArrayList<RankInfo> mList = (ArrayList<RankInfo>) CommonJsonParser.parseRankList(response);
                    // Old rows are dropped on every successful parse before the new ones are added.
                    fragment.rankList.clear();
                    fragment.rankList.addAll(mList);
                    LogUtil2.debug("AnchorListFragment", "mList = " + fragment.rankList.size());
                    if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                        fragment.handler.sendEmptyMessage(AnchorListFragment3.MSG_SUCCESS);
                    } else {
                        fragment.handler.sendEmptyMessage(AnchorListFragment3.MSG_FAILURE);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(AnchorListFragment3.MSG_FAILURE);
                }
            } else {
                fragment.handler.sendEmptyMessage(AnchorListFragment3.MSG_FAILURE);
            }
            if (!TextUtils.isEmpty(baseResultInfo.getMessage())) {
                ToastUtils.showToast(baseResultInfo.getMessage());
                // With a non-200 code and a message, MSG_FAILURE is posted a second time; each
                // failure message clears the list and shows state 3, so the repeat ends in the
                // same state.
                if (baseResultInfo.getCode() != 200) {
                    fragment.handler.sendEmptyMessage(AnchorListFragment3.MSG_FAILURE);
                }
            }
        }
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.finishRefresh();
        }
        if (fragment.isManualReload) {
            fragment.isManualReload = false;
        }
    }

}
