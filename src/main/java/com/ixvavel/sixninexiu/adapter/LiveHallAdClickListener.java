/*
 * Handles a tap on one page of the live-hall advert carousel. It maps the pager position back onto
 * the owning adapter's advert list and picks an action from the advert's focus type. Type 1 asks
 * the owner to enter a room. Type 3 opens a game link. Type 4 wraps the advert's download and link
 * fields in an AdvertiseMent. Any other type opens AdvertiseActivity with url, title and
 * description extras. Each tap on a non-null advert is then recorded in statistics.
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

class LiveHallAdClickListener implements View.OnClickListener {

    final LiveHallAdPagerAdapter owner;
    final int position;

    LiveHallAdClickListener(LiveHallAdPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        if (!CommonUtil.isQuickClick()) {
            // The pager reports positions up to Integer.MAX_VALUE, so the index is the position
            // modulo the list size; with 3 adverts, position 7 selects index 1. instantiateItem
            // attaches this listener only when the list is not empty.
            AdvertiseInfo info = this.owner.adverts.get(this.position % this.owner.adverts.size());
            if (info != null) {
                if (info.getFocus_type() == 1) {
                    // A room id of 0 means there is no target room, so nothing opens, but the
                    // statistics below are still recorded.
                    if (info.getFocus_rid() != 0L) {
                        this.owner.enterRoom(info.getFocus_rid() + "");
                    }
                } else if (info.getFocus_type() == 3) {
                    NjGameCenter.enterGame(this.owner.context, info.getFocus_link_url());
                } else if (info.getFocus_type() == 4) {
                    AdvertiseMent ment = new AdvertiseMent();
                    ment.setDownload_url(info.getDownload_url());
                    ment.setPackage_name(info.getPackage_name());
                    ment.setOpen_name(info.getOpen_name());
                    ment.setLink_url(info.getFocus_link_url());
                    ment.setTitle(info.getFocus_title());
                    NjGameCenter.openAdvertise(this.owner.context, ment);
                } else {
                    Intent intent = new Intent(this.owner.context, AdvertiseActivity.class);
                    intent.putExtra("url", info.getFocus_link_url());
                    intent.putExtra("title", info.getFocus_title());
                    intent.putExtra("desc", info.getFocus_desc());
                    this.owner.context.startActivity(intent);
                }

                // Both statistics calls run for every non-null advert, whatever its focus type.
                StatisticsUtil.recordEventWithLog("91101");
                StatisticsUtil.recordAdClick(2, info.getId(), 1);
            }
        }
    }
}
