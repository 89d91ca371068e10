/*
 * Handles a tap on an item in the multi-voice user list. A signed-out user is sent to the login
 * flow. Otherwise the CarouselController's guest dialog is created if needed, shown if hidden, and
 * a VIP seat request is made for the current room. The dialog is cached on the controller, so its
 * initial info is set only when it is first created.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.VoiceTokenResult;
import com.ixvavel.sixninexiu.view.dialog.LiveMoreVoiceGuestDialog;

class MoreVoiceItemClickListener implements AdapterView.OnItemClickListener {
    final CarouselController host;

    MoreVoiceItemClickListener(CarouselController carouselController) {
        this.host = carouselController;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The item is cast without a check, so the adapter must hold MoreVoiceUserInfo at every
        // position; here it is only logged.
        MoreVoiceUserInfo moreVoiceUserInfo = (MoreVoiceUserInfo) adapterView.getItemAtPosition(i);
        LogUtil2.logWithTag(this.host.logTag, "-----info = " + moreVoiceUserInfo);
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper((Activity) this.host.context, AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            return;
        }
        if (this.host.guestDialog == null) {
            CarouselController carouselController = this.host;
            carouselController.guestDialog = new LiveMoreVoiceGuestDialog(carouselController.context, this.host.roomInfo);
            // The new dialog is filled with a locally built token result whose only data is a VIP
            // money value of 20000, not a server response.
            VoiceTokenResult voiceTokenResult = new VoiceTokenResult();
            VoiceTokenResult.DataBean dataBean = new VoiceTokenResult.DataBean();
            dataBean.setVipMoney(20000);
            voiceTokenResult.setData(dataBean);
            this.host.guestDialog.setInfo(this.host.roomInfo, voiceTokenResult);
        }
        if (!this.host.guestDialog.isShowing()) {
            this.host.guestDialog.show();
        }
        // This request runs on every tap, even when the dialog was already showing; the room id
        // becomes a string by concatenation.
        this.host.requestVipSeat("" + this.host.roomInfo.getRid(), "", 1);
    }
}
