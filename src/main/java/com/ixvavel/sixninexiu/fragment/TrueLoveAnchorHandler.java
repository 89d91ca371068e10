/*
 * Fills LoveGroupFragment with its true-love anchors. A success with a non-empty list shows the
 * content, and any other success shows the empty state. The list, and whether openstatus equals
 * "1", then go to updateList. A failure shows the empty state when the network is available, and
 * otherwise a no-network toast and the network error view; the list is then cleared.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.List;

class TrueLoveAnchorHandler extends GsonResponseHandler<TrueLoveAnchor> {

    final LoveGroupFragment owner;

    TrueLoveAnchorHandler(LoveGroupFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, TrueLoveAnchor response) {
        if (response != null && response.getData() != null &&
                response.getData().getList() != null && response.getData().getList().size() > 0) {
            owner.stateView.showContent();
        } else {
            owner.stateView.showEmpty("暂时没有真爱主播", R.drawable.ic_content_empty);
        }
        List<TrueLoveAnchor.DataBean.ListBean> list = null;
        if (response != null) {
            // If data is missing, list stays null and the open flag is false.
            list = response.getData() != null ? response.getData().getList() : list;
            owner.updateList(list, response.getData() != null
                    && TextUtils.equals(response.getData().getOpenstatus(), "1"));
        } else {
            owner.updateList(null, false);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        // Separates a failed request from a missing connection.
        if (NetworkUtils.isNetworkAvailable()) {
            owner.stateView.showEmpty("暂时没有真爱主播");
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            owner.stateView.showNetworkError();
        }
        owner.updateList(null, false);
    }
}
