/*
 * On each page change, moves the tab indicator to the same index and records a statistics event
 * chosen by the type of the title entry at that index; other types record nothing. Pages and
 * titleBean data must line up index for index.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class DynamicPageChangeListener extends SimplePageChangeListener {
    final DiscoveryParentFragment host;

    DynamicPageChangeListener(DiscoveryParentFragment host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int i) {
        host.tabIndicator.selectTab(i);
        DynamicOneTitleBean bean = host.titleBean.getData().get(i);
        if (TextUtils.equals(bean.getType(), "find")) {
            StatisticsUtil.recordEventWithLog("999003");
        } else if (TextUtils.equals(bean.getType(), "dynamic")) {
            StatisticsUtil.recordEventWithLog("999004");
        } else if (TextUtils.equals(bean.getType(), "video_short")) {
            StatisticsUtil.recordEventWithLog("999005");
        } else if (TextUtils.equals(bean.getType(), "rank")) {
            StatisticsUtil.recordEventWithLog("93001");
        }

    }
}
