/*
 * Handles taps on the home banner by looking up the advertisement at the tapped position in the
 * list it was built with, not the model argument the banner passes, and then routing by its focus
 * type. Type 1 enters a room, type 3 launches a game, type 4 opens an app advertisement, and any
 * other type except 5 opens AdvertiseActivity with the link. Rapid repeat taps and a null list do
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter;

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

import org.jetbrains.annotations.Nullable;

public final class BannerItemClickListener implements BGABanner.Delegate<View, AdvertiseInfo> {
    final HomeBannerAnchorAdapter owner;
    final List advertises;

    BannerItemClickListener(HomeBannerAnchorAdapter adapter, List advertiseList) {
        this.owner = adapter;
        this.advertises = advertiseList;
    }

    @Override
    public void onBannerItemClick(@Nullable BGABanner banner, @Nullable View itemView, @Nullable AdvertiseInfo model, int position) {
        if (!CommonUtil.isQuickClick() && this.advertises != null) {
            AdvertiseInfo advertise = (AdvertiseInfo) this.advertises.get(position);
            if (advertise != null) {
                // Type 5 returns before the statistics calls, so those taps are neither routed nor
                // counted.
                if (advertise.getFocus_type() == 5) {
                    return;
                }

                if (advertise.getFocus_type() == 1) {
                    // A room id of 0 skips entering the room, but the click statistics below are
                    // still recorded.
                    if (advertise.getFocus_rid() != 0L) {
                        this.owner.enterRoom(advertise.getFocus_rid() + "");
                    }
                } else if (advertise.getFocus_type() == 3) {
                    NjGameCenter.enterGame(this.owner.getContext(), advertise.getFocus_link_url());
                } else if (advertise.getFocus_type() == 4) {
                    // The banner fields are copied into an AdvertiseMent because openAdvertise
                    // takes that type; the focus link and focus title fill its link and title.
                    AdvertiseMent advertiseMent = new AdvertiseMent();
                    advertiseMent.setDownload_url(advertise.getDownload_url());
                    advertiseMent.setPackage_name(advertise.getPackage_name());
                    advertiseMent.setOpen_name(advertise.getOpen_name());
                    advertiseMent.setLink_url(advertise.getFocus_link_url());
                    advertiseMent.setTitle(advertise.getFocus_title());
                    NjGameCenter.openAdvertise(this.owner.getContext(), advertiseMent);
                } else {
                    Intent intent = new Intent(this.owner.getContext(), AdvertiseActivity.class);
                    intent.putExtra("url", advertise.getFocus_link_url());
                    intent.putExtra("title", advertise.getFocus_title());
                    intent.putExtra("desc", advertise.getFocus_desc());
                    this.owner.getContext().startActivity(intent);
                }

                // Reached for every focus type except 5.
                StatisticsUtil.recordEventWithLog("91101");
                StatisticsUtil.recordAdClick(2, advertise.getId(), 1);
            }
        }
    }
}
