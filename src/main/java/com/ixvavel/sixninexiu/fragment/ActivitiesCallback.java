/*
 * Applies an activity-list result to AdvertiseWebFragment by writing that fragment's activityList,
 * page, adapter items, refresh layout and state view. The isRefresh flag fixed at construction
 * decides whether the new page replaces the list from page 1 or is appended after the current
 * items. Status codes 2 and 3 only end the refresh and update the state view from what the adapter
 * already holds, and only code 1 reads the result data.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ActivitiesResult;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.ArrayList;
import java.util.List;

class ActivitiesCallback implements Callbacks.ActivitiesCallback {
    final AdvertiseWebFragment owner;
    final boolean isRefresh;

    ActivitiesCallback(AdvertiseWebFragment fragment, boolean isRefresh) {
        this.owner = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onActivities(ActivitiesResult result, int opStausCode) {
        // Set to true for every status code, including the codes that carry no data.
        this.owner.loading = true;
        if (opStausCode == 2) {
            RefreshStateHelper.finishRefresh(this.owner.refreshLayout, false);
            RefreshStateHelper.showEmptyIfNoData(this.owner.stateView, (List) this.owner.adapter.getItems());
        } else if (opStausCode == 3) {
            RefreshStateHelper.finishRefresh(this.owner.refreshLayout, false);
            RefreshStateHelper.updateStateByData(this.owner.stateView, (List) this.owner.adapter.getItems(), false);
        } else if (opStausCode == 1) {
            if (this.owner.activityList == null) {
                this.owner.activityList = new ArrayList<>();
            }
            if (this.isRefresh) {
                this.owner.page = 1;
                this.owner.activityList.clear();
                this.owner.activityList.addAll(result.getData().getList());
                // The adapter receives whatever sortByState returns, not activityList in the order
                // it was received.
                this.owner.adapter.setItems(this.owner.sortByState());
                RefreshStateHelper.finishRefresh(this.owner.refreshLayout, false);
            } else if (result.getData().getList().size() > 0) {
                this.owner.page++;
                this.owner.activityList.addAll(result.getData().getList());
                this.owner.adapter.setItems(this.owner.sortByState());
                RefreshStateHelper.finishRefresh(this.owner.refreshLayout, false);
            } else {
                RefreshStateHelper.finishRefresh(this.owner.refreshLayout, true);
            }
            // The last argument is true only when this response's own list is non-empty, whatever
            // the adapter already holds.
            RefreshStateHelper.updateStateByData(this.owner.stateView, (List) this.owner.adapter.getItems(), result.getData().getList().size() > 0);
        }
    }
}
