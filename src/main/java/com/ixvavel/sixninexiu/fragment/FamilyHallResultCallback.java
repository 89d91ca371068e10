/*
 * Applies a family hall load result to the fragment's list, header and refresh state. The result
 * code chooses the path: 1 carries data, while 2 and 3 only end the refresh and update the empty
 * or state view. With data, a refresh resets the page and header and replaces the list. A
 * load-more appends the batch and advances the page, or marks that no more data exists when the
 * batch is empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.FamilyHallData;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FamilyHallResultCallback implements Callbacks.FamilyHallCallback{

    final FamilyHallFragment fragment;
    final boolean refresh;

    FamilyHallResultCallback(FamilyHallFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }


    @Override
    public void onFamilyHall(FamilyHallResultInfo result, int code) {
        // hasMore is set to true on every result, before the code is checked.
        this.fragment.hasMore = true;
        if (code == 2) {
            // 完成刷新，验证是否显示空数据
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.fragment.stateView, this.fragment.adapter.getItems());

        } else if (code == 3) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.updateStateByData(this.fragment.stateView, this.fragment.adapter.getItems(), false);

        } else if (code == 1) {
            // 获取数据
            FamilyHallData data = result.getData();
            // myFamily is true only when a user family exists and its fid is not empty.
            if (data.getUserFamily() != null && !TextUtils.isEmpty(data.getUserFamily().getFid())) {
                this.fragment.myFamily = true;
            } else {
                this.fragment.myFamily = false;
            }

            if (this.refresh) {// 刷新
                // A refresh sets page to 1 whatever its previous value was; a load-more adds one,
                // for example going from 1 to 2 after the first appended batch.
                this.fragment.page = 1;
                this.fragment.familyHallInfo = data.getUserFamily();
                this.fragment.adapter.setData(this.fragment.advertises, data.getUserFamily(), this.fragment.myFamily);// 去刷新头部
                this.fragment.adapter.setItems(data.getFamilyList());
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);

            } else if (data.getFamilyList().size() > 0) {// 有数据
                this.fragment.page++;
                this.fragment.adapter.addItems(data.getFamilyList());// 添加部分数据
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            } else {// 没有数据
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, true);
            }

            // 更新 StateView
            RefreshStateHelper.updateStateByData(this.fragment.stateView, this.fragment.adapter.getItems(), data.getFamilyList().size() > 0 ? true : false);
        }

    }
}
