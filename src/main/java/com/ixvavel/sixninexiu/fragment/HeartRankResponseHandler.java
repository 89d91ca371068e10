/*
 * Handles the heart-rank request for FansRankFragment. On a code-200 response with data, it
 * appends the returned users to the owner's fansList, rebuilds the list and updates the empty view
 * for the pager's current page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.HeartRankBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

import java.util.List;

class HeartRankResponseHandler extends JsonResponseHandler<HeartRankBean> {
    final FansRankFragment owner;

    HeartRankResponseHandler(FansRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String rawJson, HeartRankBean response) {
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            List<UserBase> fansList = response.getData().getList();
            // Entries are added to the existing list, not swapped in for it.
            owner.fansList.addAll(fansList);
            owner.setupFansList();
            owner.updateEmptyView(owner.pager.getCurrentItem());
        }
    }

    /**
     * Failures change nothing.
     */
    @Override
    public void onFailure(int statusCode, String responseString) {

    }
}
