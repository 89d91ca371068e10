/*
 * Receives recommended short-video data for ShortVideoFragment and updates its adapter, page
 * counter, refresh layout and state view. The type argument picks the case: 1 carries data, while
 * 2 and 3 only end the refresh and update the state view from the items already shown. Any other
 * type only sets needReload, which every call sets.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class MicroVideoDataCallback implements Callbacks.MicroVideoRecommendCallback {

    final ShortVideoFragment owner;

    final boolean refresh;

    MicroVideoDataCallback(ShortVideoFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void getData(MicroVideoRecommendBean bean, int type) {
        owner.needReload = true;
        if (type == 2) {
            RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(owner.stateView, owner.adapter.getItems());
        } else if (type == 3) {
            RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
            RefreshStateHelper.updateStateByData(owner.stateView, owner.adapter.getItems(), false);
        } else if (type == 1) {
            if (refresh) {
                // A refresh replaces all items and resets page to 1, even when the new list is
                // empty.
                owner.page = 1;
                owner.adapter.setItems(bean.getData());
                RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
            } else {
                // Load-more with items appends them and advances page, for example from 3 to 4; an
                // empty page leaves page at 3 and passes true to finishRefresh instead of false.
                if (bean.getData().size() > 0) {
                    owner.page++;
                    owner.adapter.addItems(bean.getData());
                    RefreshStateHelper.finishRefresh(owner.refreshLayout, false);
                } else {
                    RefreshStateHelper.finishRefresh(owner.refreshLayout, true);
                }
            }
            // For type 1, bean.getData() must be non-null; whether it has items is passed on as
            // the last flag.
            RefreshStateHelper.updateStateByData(owner.stateView, owner.adapter.getItems(), bean.getData().size() > 0);
        }
    }

}
