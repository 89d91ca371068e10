/*
 * Handles taps on channel banner items. It looks up the tapped banner in the list it was built
 * with, routes by focus type to the game center, to an advertise download flow or to
 * AdvertiseActivity, then records two statistics events. ChannelManager.setupBanner creates it
 * with the same list it feeds to the banner.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

class BannerClickListener implements BGABanner.Delegate<View, AdvertiseInfo> {
    final ChannelManager manager;
    final List banners;
    final Context context;

    BannerClickListener(ChannelManager manager, List banners, Context context) {
        this.manager = manager;
        this.banners = banners;
        this.context = context;
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, View view, AdvertiseInfo data, int position) {
        // Rapid repeated taps are dropped before any navigation or statistics.
        if (CommonUtil.isQuickClick())
            return;
        // The modulo keeps a looping banner's position inside the list; with 3 banners, position 5
        // reads index 2. The list is non-empty because setupBanner only attaches this delegate
        // when its size is above 0.
        AdvertiseInfo bean = (AdvertiseInfo) banners.get(position % banners.size());
        if (bean == null) return;
//游戏类型
        if (bean.getFocus_type() == 3) {
            NjGameCenter.enterGame(context, bean.getFocus_link_url());
        } else if (bean.getFocus_type() == 4) {
            // Copies the banner fields into an AdvertiseMent, the type openAdvertise takes.
            AdvertiseMent ment = new AdvertiseMent();
            ment.setDownload_url(bean.getDownload_url());
            ment.setPackage_name(bean.getPackage_name());
            ment.setOpen_name(bean.getOpen_name());
            ment.setLink_url(bean.getFocus_link_url());
            ment.setTitle(bean.getFocus_title());
            NjGameCenter.openAdvertise(context, ment);
        } else {
            // Any other focus type opens AdvertiseActivity with url, title and desc extras.
            Intent it = new Intent(context, AdvertiseActivity.class);
            it.putExtra("url", bean.getFocus_link_url());
            it.putExtra("title", bean.getFocus_title());
            it.putExtra("desc", bean.getFocus_desc());
            context.startActivity(it);
        }
        // Both events are recorded after whichever branch ran, once per handled tap.
        StatisticsUtil.recordEventWithLog("91101");
        StatisticsUtil.recordAdClick(2,bean.getId(),1);
    }
}
