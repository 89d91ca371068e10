/*
 * Turns playback events from the live room's video gift view into changes on LiveRoomChatFragment
 * and into purchase dialogs. Prepared and error events are posted to the fragment's messageHandler
 * instead of being handled inside the player callback. Completion records the played flag in
 * preferences, flags a pending refresh, and hides and releases the view. Buy and close clicks go
 * to FirstRechargeManager with the room's rid.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.FirstRechargeManager;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftListener;

class AdPlayerListener implements VideoGiftListener {

    final LiveRoomChatFragment owner;
    final FirstRechargeManager adLoader;

    AdPlayerListener(LiveRoomChatFragment fragment, FirstRechargeManager adLoader) {
        this.owner = fragment;
        this.adLoader = adLoader;
    }

    @Override
    public void onPrepared() {
         // The dismissal runs later as a separate task on messageHandler, not inside this
         // callback.
         this.owner.messageHandler.post(new DismissPendingDialogTask(this));
    }

    @Override
    public void onError() {
        // ResetPlayerRunnable repeats the onComplete teardown except the preference write.
        this.owner.messageHandler.post(new ResetPlayerRunnable(this));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        // Only completion writes oneArPlayedKey; the error path leaves it unset.
        this.owner.preferences.putBoolean2(LiveRoomChatFragment.oneArPlayedKey, true);
        this.owner.pendingRefresh = true;
        ViewUtils.setGone(this.owner.videoGiftView);
        NewUserGuideState.INSTANCE.setArChecked(false);
        // The null check guards release because videoGiftView may be null here.
        if(this.owner.videoGiftView != null) {
            this.owner.videoGiftView.release();
        }
    }

    @Override
    public void onBuyClick() {
        // A guest gets dialog 12 only while the context exists and is not finishing, and no pay
        // dialog opens.
        if(AppGlobals.currentUser == null) {
            if (this.owner.getContext() != null && !this.owner.getContext().isFinishing()) {
                AppUtils.buildNumberImageText(this.owner.getContext(), 12);
            }
        } else {
            StatisticsUtil.recordEventWithLog("999161");
            if(this.owner.messageHandler != null) {
                // Queued messages with what 109 are dropped from messageHandler before the pay
                // dialog opens.
                this.owner.messageHandler.removeMessages(109);
            }

            this.adLoader.showPayDialog(this.owner.getContext(), this.owner.roomInfo.getRid(), "oneAr");
        }
    }

    @Override
    public void onClose() {
        this.adLoader.showBuyOneRmbDialog(this.owner.getActivity(), this.owner.roomInfo.getRid(), new OneArCallback(this));
    }
}
