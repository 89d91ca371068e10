/*
 * Handles a tap on a gift grid cell by writing the tapped gift and its view into the shared
 * GiftManager. For a logged-in user it also stores the grid adapter, builds a
 * "page,section,position" key in the static GiftManager.selectedPosition and marks that cell
 * selected; otherwise it opens a login prompt. Tapping a gift whose id matches the previously
 * tapped one calls giveGift, while a different gift only becomes the remembered id.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveGiftGridAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;

/**
 * {@link AdapterView.OnItemClickListener} 礼物点击事件
 */

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final int sectionIndex; //组位置
    final int pageIndex;  //页面
    final boolean onceClick; //是否连续点击

    final GiftManager giftManager;

    /**
     * The second int argument is stored as the page index and the third as the section index.
     */
    GiftItemClickListener(GiftManager giftmgr, int i, int j,boolean onceClick) {
        this.giftManager = giftmgr;
        pageIndex = i;
        sectionIndex = j;
        this.onceClick = onceClick;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if(CommonUtil.isQuickClick()) 
            return;
        giftManager.selectedGift = (GiftInfo)adapterview.getAdapter().getItem(i);
        giftManager.selectedView = view;
        if(AppGlobals.currentUser != null){
            giftManager.giftGridAdapter = (LiveGiftGridAdapter)adapterview.getAdapter();
            // Example: page 2, section 0, item 5 gives the key "2,0,5".
            GiftManager.selectedPosition = (new StringBuffer(String.valueOf(pageIndex))).append(",").append(sectionIndex).append(",").append(i).toString();
            giftManager.giftGridAdapter.selectGift(GiftManager.selectedPosition,i);
            if(onceClick){ //连续点击
                giftManager.giftGridAdapter.parseSelection(); 
            }else{
                LiveGiftGridAdapter.selectedParts = null;
            }
        }else{
            DialogUtils.initLoginHelper((Activity)giftManager.context,AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
        }
        if(giftManager.selectedGift.getGid() == giftManager.lastClickedGid){
           giftManager.giveGift();
        }else{
           giftManager.lastClickedGid = giftManager.selectedGift.getGid();
        }
    }
}
