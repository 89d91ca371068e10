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

/**
 * 主播排行数据的网络响应处理器
 */
class AnchorRankCallback extends GsonResponseHandler<BaseResultInfo> {
    /**
     * The fragment whose flags, list and handler this callback reads and writes directly, not
     * through methods.
     */
    final AnchorListFragment3 fragment;

    AnchorRankCallback(AnchorListFragment3 f) { this.fragment = f; }

    @Override
    public void onFailure(int code, String content) {
        // Ends the pull-to-refresh only when a() started one. Both flags are reset so the next
        // request chooses its loading view afresh.
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.d();
        }
        if (fragment.isManualReload) {
            fragment.isManualReload = false;
        }
        ToastUtils.showToast("\u8bf7\u6c42\u5931\u8d25\uff01\u8bf7\u91cd\u8bd5");
        // 201 equals MSG_FAILURE in the fragment, which keeps its own copy of these codes.
        fragment.handler.sendEmptyMessage(201);
    }

    @Override
    public void onSuccess(int statusCode, String content, BaseResultInfo result) {
        LogUtil2.log("AnchorListFragment", "rawJsonResponse = " + content);
        if (result != null) {
            if (result.getCode() == 200) {
                if (!TextUtils.isEmpty(content)) {
                    // Rows are parsed from the raw body, not from result.
                    ArrayList<RankInfo> data = (ArrayList<RankInfo>) CommonJsonParser.parseRankList(content);
                    // An empty parse leaves the list as it is. a() has already cleared it for
                    // refreshes.
                    if (!AnchorListUtil.isEmpty(data)) {
                        fragment.rankList.clear();
                    }
                    fragment.rankList.addAll(data);
                    LogUtil2.log("AnchorListFragment", "mList = " + fragment.rankList.size());
                    // 200 is posted only when the list holds at least one row after the add.
                    if (!AnchorListUtil.isEmpty(fragment.rankList)) {
                        fragment.handler.sendEmptyMessage(200);
                    } else {
                        fragment.handler.sendEmptyMessage(201);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(201);
                }
            } else {
                fragment.handler.sendEmptyMessage(201);
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(result.getMessage());
                fragment.handler.sendEmptyMessage(201);
            }
        }
        // This runs even when result is null, so the refresh indicator and reload flag are always
        // reset.
        if (fragment.isRefreshing) {
            fragment.isRefreshing = false;
            fragment.refreshLayout.d();
        }
        if (fragment.isManualReload) {
            fragment.isManualReload = false;
        }
    }
}
