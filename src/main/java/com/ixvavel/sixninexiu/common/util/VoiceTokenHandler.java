/*
 * Feeds voice token results to the carousel controller: on success, updateVipSeat receives the
 * response with the type this handler was created with.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.VoiceTokenResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

class VoiceTokenHandler extends JsonResponseHandler<VoiceTokenResult> {

    final int type;
    final CarouselController outer;

    VoiceTokenHandler(CarouselController outer, int code) {
        this.outer = outer;
        this.type = code;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, VoiceTokenResult response) {
        LogUtil2.trace(outer.logTag + " type = " + type);
        outer.updateVipSeat(response, type);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        // On failure the guest dialog, if one exists, still receives info: a result whose data
        // carries only vipMoney 20000.
        if (outer.guestDialog != null) {
            VoiceTokenResult mTestResult = new VoiceTokenResult();
            VoiceTokenResult.DataBean dataBean = new VoiceTokenResult.DataBean();
            dataBean.setVipMoney(20000);
            mTestResult.setData(dataBean);
            outer.guestDialog.setInfo(outer.roomInfo, mTestResult);
        }
        LogUtil2.log(outer.logTag, "statusCode----" + statusCode + "----errorMsg----" + errorMsg);

    }
}
