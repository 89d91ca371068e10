/*
 * Handles taps on the family-hall banner, routing an ad by its focus type to a game, an
 * app-download flow or an in-app web page, then logging the click. The context comes from the
 * owning FamilyHallHolder.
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

class FamilyBannerClickListener implements BGABanner.Delegate<View, AdvertiseInfo> {

    FamilyBannerClickListener(FamilyHallHolder familyHallHolder, List list) {
        this.holder = familyHallHolder;
        this.items = list;
    }

    final FamilyHallHolder holder;
    final List items;

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, AdvertiseInfo model, int position) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        // The position wraps by the list size; position 5 with 2 ads picks index 1.
        AdvertiseInfo advertiseInfo = (AdvertiseInfo) items.get(position % (items.size()));
        if (advertiseInfo != null) {
            // focus_type 3 enters a game, 4 builds an AdvertiseMent from the download and link
            // fields, and any other value starts AdvertiseActivity with url, title and desc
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
            // Logging happens only for a non-null ad that was dispatched.
            StatisticsUtil.recordEventWithLog("91101");
            StatisticsUtil.recordAdClick(2, advertiseInfo.getId(), 1);
        }
    }
}
