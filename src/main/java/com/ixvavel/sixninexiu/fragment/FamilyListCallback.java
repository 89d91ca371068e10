/*
 * Applies a family-hall search result to FamilySearchFragment's list, refresh layout and state
 * view. The state value picks the branch. In state 1 a first load replaces the adapter items and
 * resets pageNum to 1, and a later load appends items and advances pageNum only when the page is
 * not empty. The isFirst flag is fixed when the callback is created, so each request needs its own
 * instance.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

class FamilyListCallback implements Callbacks.FamilyHallCallback {
    final FamilySearchFragment fragment;
    final boolean isFirst;

    FamilyListCallback(FamilySearchFragment familySearchFragment, boolean z) {
        this.fragment = familySearchFragment;
        this.isFirst = z;
    }

    @Override
    public void onFamilyHall(FamilyHallResultInfo familyHallResultInfo, int i) {
        boolean z = true;
        // States 2 and 3 only end the refresh and update the state view. The adapter items and
        // pageNum stay as they were.
        if (i == 2) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.fragment.stateView, (List) this.fragment.adapter.getItems());
        } else if (i == 3) {
            RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            RefreshStateHelper.showEmptyOrLoading(this.fragment.stateView, (List) this.fragment.adapter.getItems(), false, "未找到相关家族");
        } else if (i == 1) {
            // In state 1 getData() is used without a null check.
            if (this.isFirst) {
                this.fragment.pageNum = 1;
                this.fragment.adapter.setItems(familyHallResultInfo.getData().getFamilyList());
                this.fragment.refreshLayout.resetNoMoreData();
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            } else if (familyHallResultInfo.getData().getFamilyList().size() > 0) {
                this.fragment.pageNum++;
                this.fragment.adapter.addItems(familyHallResultInfo.getData().getFamilyList());
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, false);
            } else {
                // An empty later page passes true here. Items and pageNum stay unchanged, so the
                // same page number is asked for again next time.
                RefreshStateHelper.finishRefresh(this.fragment.refreshLayout, true);
            }
            StateView stateView = this.fragment.stateView;
            List list = (List) this.fragment.adapter.getItems();
            // z is true only when this response carried at least one family. For example, a first
            // load with 0 families sets empty items and passes false.
            if (familyHallResultInfo.getData().getFamilyList().size() <= 0) {
                z = false;
            }
            RefreshStateHelper.showEmptyOrLoading(stateView, list, z, "未找到相关家族");
        }
    }
}
