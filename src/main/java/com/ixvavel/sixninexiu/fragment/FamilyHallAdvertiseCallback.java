/*
 * Ad callback for FamilyHallFragment. It stores the returned list on the fragment before
 * requesting page 0, so the list is in place when loadPage runs.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

import java.util.List;

// 广告列表返回回调
class FamilyHallAdvertiseCallback implements Callbacks.AdvertiseCallback {
    final FamilyHallFragment fragment;

    FamilyHallAdvertiseCallback(FamilyHallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 广告列表返回
     */
    @Override
    public void onAdvertises(List<AdvertiseInfo> advertises) {
        // Stored as received, so a null list replaces any earlier one.
        fragment.advertises = advertises;
        // 加载第 0 页数据
        fragment.loadPage(0, true);
    }
}
