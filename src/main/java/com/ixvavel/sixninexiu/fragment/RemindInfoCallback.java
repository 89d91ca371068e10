/*
 * Applies the startup reminder info to the personal center: it sets dots on the sign-in and
 * pass-check items, records a guard-room reminder, then calls openSignPage. Responses that are
 * null, not code 200 or lacking data skip straight to openSignPage; only an anchor whose data
 * carries a task returns without it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.manager.RequestManager;
import com.ixvavel.sixninexiu.im.NewsRemindManager;

class RemindInfoCallback implements RequestManager.RemindInfoCallback2 {
    final PersonalCenterFragment owner;

    RemindInfoCallback(PersonalCenterFragment personalCenterFragmentVar) {
        owner = personalCenterFragmentVar;
    }

    @Override
    public void onRemind(InitRemindInfo initRemindInfo) {
        if (initRemindInfo != null && initRemindInfo.getCode() == 200 && initRemindInfo.getData() != null) {
            InitRemindInfo.DataBean dataBeanGetData = initRemindInfo.getData();
            if (dataBeanGetData != null) {
                // For an anchor user with task data the method returns early, leaving every dot as
                // it was and not opening the sign page.
                if (dataBeanGetData.getTask() != null && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                    return;
                }
                // With sign 0 the dot shows only when a user is signed in and uid concatenated
                // with tm differs from the stored sign load time, e.g. uid 42 and tm 7 are
                // compared as "427".
                if (dataBeanGetData.getSign() == 0) {
                    String signLoadTime = AppConfig.getInstance().getMineSignLoadTime();
                    if (AppGlobals.currentUser == null || TextUtils.equals(AppGlobals.currentUser.getUid() + dataBeanGetData.getTm(), signLoadTime)) {
                        owner.signItem.setDotVisible(false);
                    } else {
                        owner.signItem.setDotVisible(true);
                    }
                } else {
                    owner.signItem.setDotVisible(false);
                }
                if (dataBeanGetData.getDiamond_shop_notice() == 1) {
                    owner.passCheckItem.setDotVisible(true);
                } else {
                    owner.passCheckItem.setDotVisible(false);
                }
                // Any positive manager count adds one guard-room reminder entry.
                if (dataBeanGetData.getManagernum() > 0) {
                    NewsRemindManager.getInstance().insertRemind("mine_guard_room", 1, 0, 0);
                }
            }
        }

        owner.openSignPage();
    }
}
