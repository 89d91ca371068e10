/*
 * Receives captcha results for RedPacketController: it logs errors, records a statistics event for
 * each attempt, and either claims the red packet or counts a failed try.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.CaptchaVerifier;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

class ShuMeiCallback implements CaptchaVerifier.ValidateListener {
    final RedPacketController owner;

    ShuMeiCallback(RedPacketController redPacketController) {
        this.owner = redPacketController;
    }

    @Override
    public void onShuMeiError(int i) {
        LogUtil2.c("onShuMeiError:code = " + i);
    }

    @Override
    public void onShuMeiValidate(String str, boolean z) {
        StatisticsUtil.recordEventWithLog("90060");
        // On a pass the captcha dialog is closed, the controller's count is reset to 5, and the
        // red packet is claimed with the returned string.
        if (z) {
            owner.captchaVerifier.dismissDialog();
            owner.count = 5;
            owner.receiveRedPacket(str);
            StatisticsUtil.recordEventWithLog("90061");
            return;
        }
        RedPacketController redPacketController = owner;
        // A failed attempt decrements count and shows a retry message, but leaves the captcha
        // dialog open.
        redPacketController.count--;
        AppUtils.logMessage("没有对齐喔，再试试吧！");
        StatisticsUtil.recordEventWithLog("90062");
    }
}
