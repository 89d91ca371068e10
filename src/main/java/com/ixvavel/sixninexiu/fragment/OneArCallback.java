package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.FirstRechargeManager;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

/**
 * Pay callback for the one-AR offer. A result opens the pay dialog, and a cancel hides the view and
 * marks the owner as cancelled.
 */
class OneArCallback
implements FirstRechargeManager.PayCallback {
    final AdPlayerListener owner;

    @Override
    public void onResult(Object object) {
        // Without a logged-in user no pay dialog opens. A prompt is shown instead, and only while the
        // host activity is alive and not finishing.
        if (AppGlobals.currentUser == null) {
            if (this.owner.owner.getContext() == null || this.owner.owner.getContext().isFinishing()) return;
            AppUtils.buildNumberImageText(this.owner.owner.getContext(), 12);
            return;
        }
        StatisticsUtil.recordEventWithLog("999161");
        // Any pending message 109 is removed before the pay dialog opens. The handler may be null.
        if (this.owner.owner.messageHandler != null) {
            this.owner.owner.messageHandler.removeMessages(109);
        }
        AdPlayerListener adPlayerListener = this.owner;
        adPlayerListener.adLoader.showPayDialog(adPlayerListener.owner.getContext(), this.owner.owner.roomInfo.getRid(), "oneAr");
    }

    @Override
    public void onCancel() {
        ViewUtils.setGone(this.owner.owner.videoGiftView);
        NewUserGuideState.INSTANCE.setArChecked(false);
        if (this.owner.owner.videoGiftView != null) {
            this.owner.owner.videoGiftView.release();
        }
        // DismissPendingDialogTask reads this flag, so the view will not reappear after a cancel.
        this.owner.owner.pendingRefresh = true;
        StatisticsUtil.recordEventWithLog("999160");
    }

    OneArCallback(AdPlayerListener adPlayerListener) {
        this.owner = adPlayerListener;
    }
}
