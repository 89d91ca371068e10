/*
 * Appends a page of hot anchors to HotAnchorFragment's list, then ends the refresh and load-more
 * states. A 200 code with rows appends them and advances page. A non-200 code toasts the code and
 * message and reports no more data. A null or empty reply changes nothing but still ends loading.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SingleTypeResponseHandler extends JsonResponseHandler<SingleTypeResultInfo> {
    final HotAnchorFragment fragment;

    SingleTypeResponseHandler(HotAnchorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, SingleTypeResultInfo infos) {
        boolean isMore = true;
        if (infos != null && infos.getCode() == 200 && infos.getData() != null && infos.getData().size() > 0) {
            fragment.anchorList.addAll(infos.getData());
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
                // page advances only when an adapter exists, while the rows are appended to
                // anchorList either way.
                fragment.page++;
            }
        } else if (infos != null && infos.getCode() != 200) {
            isMore = false;
            ToastUtils.showToastWithContext(fragment.getActivity(), "服务器异常   code = " + infos.getCode() + "  " + infos.getMessage());
        }
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.refreshComplete();
            // isMore stays true for success, empty or null replies; only a non-200 code passes
            // false, and onFailure also passes true.
            fragment.refreshLayout.loadMoreComplete(isMore);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.refreshComplete();
            fragment.refreshLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
