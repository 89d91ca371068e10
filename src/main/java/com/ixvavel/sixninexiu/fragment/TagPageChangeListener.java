/*
 * Handles tab changes in LiveHallFragment's home pager. Each selection first undoes any
 * transparent header styling set by the tag with id 107, tracked in owner.hasLoaded. It then
 * stores the new index, selects the tab in the strip and looks up the tag at that position. For a
 * position inside the tag list, it may schedule an inserted ad, records statistics chosen by the
 * tag's name and id, and sets the tab text colours. For id -1 it may also request location
 * permission once. A position past the tag list only gets the index and strip update.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

import java.util.List;

class TagPageChangeListener implements ViewPager.OnPageChangeListener {
    final LiveHallFragment owner;

    TagPageChangeListener(LiveHallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // hasLoaded is set true below when the tag with id 107 is selected. Leaving that tab
        // restores the search shadow and the white background.
        if (owner.hasLoaded) {
            owner.hasLoaded = false;
            owner.shadowView.setBackgroundResource(R.drawable.shape_search_shadow);
            // The shadow is reset even when the fragment is detached. Only the background colour
            // needs a context.
            if (owner.getActivity() != null) {
                owner.bgView.setBackgroundColor(ContextCompat.getColor(owner.getActivity(), R.color.white));
            }
        }
        owner.currentTabIndex = position;
        owner.tabStrip.selectTab(position);
        LogUtil2.print("-----------onPageSelected-------" + position);
        List<HomeTagInfo.DataBean> homes = owner.getHomeTags();
        // Guards against a tag list shorter than the pager. For example, with 5 tags, position 5
        // skips everything below.
        if (position < homes.size()) {
            // Scheduling an ad needs flagDa off, a signed-in currentUser, and a tag whose
            // getPosition is not 103.
            if (!ZalvoTiaApplication.flagDa && AppGlobals.currentUser != null && homes.get(position).getPosition() != 103) {
                owner.scheduleInsertAd(position);
            }
            // The name checks run separately from the id switch below, so one selection can log
            // twice. For example, a tag named like the province with id -1 records "91127" both
            // here and in the switch.
            if (TextUtils.equals(homes.get(position).getName(), ZalvoTiaApplication.province)) {
                StatisticsUtil.recordEventWithLog("91127");
            }
            if (TextUtils.equals(homes.get(position).getName(), "热门")) {
                StatisticsUtil.recordEventWithLog("91124");
            }
            if (TextUtils.equals(homes.get(position).getName(), "派对")) {
                StatisticsUtil.recordEventWithLog("999001");
            }
            // Tag 107 uses white for both colours, and every other tag uses black and
            // color_999999.
            if (homes.get(position).getId() != 107) {
                owner.tabStrip.setTabTextColors(R.color.black, R.color.color_999999);
            } else {
                owner.tabStrip.setTabTextColors(R.color.white, R.color.white);
            }
            // Each listed id records its own event, and ids not listed record nothing here.
            switch (homes.get(position).getId()) {
                case 17:
                    StatisticsUtil.recordEventWithLog("91125");
                    break;
                case 18:
                    StatisticsUtil.recordEventWithLog("500014");
                    break;
                case 16:
                    StatisticsUtil.recordEventWithLog("91128");
                    break;
                case 200:
                    StatisticsUtil.recordEventWithLog("91003");
                    break;
                case 20:
                    StatisticsUtil.recordEventWithLog("91129");
                    break;
                case 2:
                    StatisticsUtil.recordEventWithLog("91130");
                    break;
                case 1:
                    StatisticsUtil.recordEventWithLog("91131");
                    break;
                case -1:
                    // Location is requested only when no province is known and pendingCount is
                    // still 0. Setting it to 1 first stops later selections from asking again
                    // while it stays 1.
                    if (TextUtils.isEmpty(ZalvoTiaApplication.province) && ZalvoTiaApplication.pendingCount == 0) {
                        ZalvoTiaApplication.pendingCount = 1;
                        AppPermissionManager.getInstance().requestLocationForFragment(owner, new PermissionGrantedListener(this));
                    }
                    StatisticsUtil.recordEventWithLog("91127");
                    break;
                case 7:
                    // Id 7 records "91138" through both recordStatics and recordEventWithLog.
                    StatisticsUtil.recordStatics(1, "91138", 1);
                    StatisticsUtil.recordEventWithLog("91138");
                    break;
                case 107:
                    // Marks the transparent look so the top of the next onPageSelected call
                    // restores the shadow and white background.
                    owner.hasLoaded = true;
                    owner.shadowView.setBackgroundResource(R.drawable.transparent);
                    if (owner.getActivity() != null) {
                        owner.bgView.setBackgroundColor(ContextCompat.getColor(owner.getActivity(), R.color.transparent));
                    }
                    break;
                case 4:
                    StatisticsUtil.recordEventWithLog("91126");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
