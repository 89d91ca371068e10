/*
 * Runs one tick of a per-second countdown for one gift in the gift panel. Each run reads the
 * remaining seconds from args and finds the gift by id in owner.giftPages, which holds one list
 * per tab. If the gift's page is on screen, it pushes the value to that gift's GiftGridAdapter
 * cell. It then posts a message to owner.handler one second later that carries the count minus
 * one. At zero it refreshes the selected tab instead and posts nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import java.util.List;

class GiftCountdownTask implements Runnable {
    final RoomGiftManager owner;
    final Bundle args;
    final int giftId;

    GiftCountdownTask(RoomGiftManager owner, Bundle args, int giftId) {
        this.owner = owner;
        this.args = args;
        this.giftId = giftId;
    }

    @Override
    public void run() {
        try {
            // A missing time key reads as 0, which takes the refresh branch below rather than a
            // countdown tick.
            long count = args.getLong("time", 0);
            // A negative count does nothing, and the search is skipped entirely when no gift pages
            // are loaded.
            if (count >= 0 && owner.giftPages != null && owner.giftPages.size() > 0) {
                // The outer index i is the tab, and the inner index j is the gift's position
                // within that tab's full list.
                for (int i = 0; i < owner.giftPages.size(); i++) {
                    List<GiftInfo>
                            tempList =
                            owner.giftPages.get(i);
                    if (tempList != null && tempList.size() > 0) {
                        for (int j = 0; j < tempList.size(); j++) {
                            GiftInfo tempGiftInfo =
                                    tempList.get(j);
                            // Each break inside this block only ends the scan of the current tab.
                            // The outer loop goes on to later tabs, so a gift listed in two tabs
                            // is processed once per tab.
                            if (tempGiftInfo.getGid() == giftId) {
                                // Zero means the countdown has ended: the selected tab is rebuilt
                                // and no further message is sent.
                                if (count == 0) {
                                    owner.refreshTab(owner.selectedTab);
                                    break;
                                }
                                // Counts of 300 or more neither update the view nor schedule a
                                // next tick, so ticks happen only for values from 1 to 299.
                                if (count > 0 && count < 300) {
                                    if (owner.giftViewPager != null) {
                                        // The outer pager's current item is the visible tab, and
                                        // getPagerAt gives that tab's inner pager of gift pages.
                                        int vpSelectIndex = owner.giftViewPager.getCurrentItem();
                                        ViewPager2 tempViewPager2 =
                                                owner.getPagerAt(vpSelectIndex);
                                        if (tempViewPager2 != null) {
                                            // Each inner page holds 8 gifts, so gift j sits on
                                            // page j / 8; for example, j = 10 is on page 1. The
                                            // cell is updated only when both that tab and that
                                            // page are on screen.
                                            int tempIndex =
                                                    tempViewPager2.getCurrentItem();
                                            //当前礼物在该页签索引
                                            if (i == vpSelectIndex && j / 8 == tempIndex) {
                                                if (tempViewPager2.getChildCount() > 0) {
                                                    View childAt =
                                                            tempViewPager2.getChildAt(0);
                                                    // ViewPager2 holds its pages in a RecyclerView
                                                    // child, which is taken from index 0.
                                                    if (childAt instanceof RecyclerView) {
                                                        RecyclerView pagerChild =
                                                                (RecyclerView) childAt;
                                                        if (pagerChild != null) {
                                                            RecyclerView.LayoutManager
                                                                    layoutManager2 =
                                                                    pagerChild.getLayoutManager();
                                                            if (layoutManager2 != null && layoutManager2.getChildCount() > 0) {
                                                                // The cell is updated only when the RecyclerView has
                                                                // exactly one laid-out page view. Otherwise this
                                                                // tick changes no cell but still schedules the next
                                                                // one.
                                                                if (layoutManager2.getChildCount() == 1) {
                                                                    View gridView1 =
                                                                            layoutManager2.getChildAt(0);
                                                                    if (gridView1 != null) {
                                                                        GridView giftGrid =
                                                                                gridView1.findViewById(R.id.mblive_room_gift_gridview);
                                                                        if (giftGrid != null) {
                                                                            if (giftGrid.getAdapter() != null) {
                                                                                ListAdapter listAdapter =
                                                                                        giftGrid.getAdapter();
                                                                                // j % 8 is the cell index inside the page; for
                                                                                // example, j = 10 maps to cell 2.
                                                                                if (listAdapter instanceof GiftGridAdapter
                                                                                        && tempList.size() > 0) {
                                                                                    ((GiftGridAdapter) listAdapter).postCountdown(j % 8,
                                                                                            count);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The next tick is scheduled whether or not the gift is
                                    // visible, so the count keeps falling while the user is on
                                    // another tab or page.
                                    count = count - 1;
                                    Message msg =
                                            Message.obtain();
                                    // Setting what to the gift id gives messages for different
                                    // gifts distinct what values on the shared handler.
                                    msg.what = giftId;
                                    Bundle timeBundle =
                                            new Bundle();
                                    timeBundle.putLong("time", count);
                                    msg.setData(timeBundle);
                                    // The 1000 ms delay makes each message stand for one second of
                                    // the countdown.
                                    owner.handler.sendMessageDelayed(msg, 1000);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
