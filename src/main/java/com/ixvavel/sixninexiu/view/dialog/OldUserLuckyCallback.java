/*
 * Fills the returning-user game dialog's lucky number text and event countdown from the lucky
 * response. The views are updated only when the entity is non-null and its own code is 200; the
 * code argument is not checked. Failures are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.OldUserBackLuckyBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class OldUserLuckyCallback extends GsonResponseHandler<OldUserBackLuckyBean> {
    final OldUserBackGameDialog dialog;

    OldUserLuckyCallback(OldUserBackGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, String msg, OldUserBackLuckyBean entity) {
        if (entity != null) {
            if (entity.getCode() == 200) {
                this.dialog.mTvLuckyNumber.setText(String.valueOf(entity.getData().getLucky_value()));
                // getTimes is boxed into a Long and shown with a day unit; the last text is passed
                // for the state after the event has ended.
                this.dialog.tvTimeRemain.updateCountdown("活动倒计时: ", Long.valueOf(entity.getData().getTimes()), "天", "活动已结束");
                LogUtil2.logWithTag("OlduserBackgameDialog >> ", entity.getData().getLucky_value() + " , " + entity.getData().getTimes());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
