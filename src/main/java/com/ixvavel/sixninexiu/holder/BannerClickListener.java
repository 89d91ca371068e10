/*
 * Handles taps on the home banner by routing the ad at the tapped position to a game, an
 * app-download flow or an in-app web page, then logging the click. It reads its context from the
 * owning BannerHolder and takes the same ad list that was passed to the banner.
 */
package com.ixvavel.sixninexiu.holder;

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

    BannerClickListener(BannerHolder bannerHolder, List list) {
        this.holder = bannerHolder;
        this.items = list;
    }

    final BannerHolder holder;
    final List items;

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        // The position wraps by the list size, so position 7 with 3 ads picks index 1.
        AdvertiseInfo advertiseInfo = (AdvertiseInfo) items.get(position % (items.size()));
        if (advertiseInfo != null) {
            // focus_type 3 enters a game by link, 4 builds an AdvertiseMent from the download and
            // link fields, and any other value opens AdvertiseActivity with url, title and desc
            // extras.
            if (advertiseInfo.getFocus_type() == 3) {
                NjGameCenter.enterGame(holder.context, advertiseInfo.getFocus_link_url());
            } else if (advertiseInfo.getFocus_type() == 4) {
                //APP应用下载
                AdvertiseMent news = new AdvertiseMent();
                news.setDownload_url(advertiseInfo.getDownload_url());
                news.setPackage_name(advertiseInfo.getPackage_name());
                news.setOpen_name(advertiseInfo.getOpen_name());
                news.setLink_url(advertiseInfo.getFocus_link_url());
                news.setTitle(advertiseInfo.getFocus_title());
                NjGameCenter.openAdvertise(holder.context, news);
            } else {
                //H5跳转
                Intent it = new Intent(holder.context, AdvertiseActivity.class);
                it.putExtra("url", advertiseInfo.getFocus_link_url());
                it.putExtra("title", advertiseInfo.getFocus_title());
                it.putExtra("desc", advertiseInfo.getFocus_desc());
                holder.context.startActivity(it);
            }

            // Both statistics calls run only after a non-null ad was dispatched; a quick repeat
            // tap returns before any of this.
            StatisticsUtil.recordEventWithLog("91101");
            StatisticsUtil.recordAdClick(2, advertiseInfo.getId(), 1);
        }
    }
}
