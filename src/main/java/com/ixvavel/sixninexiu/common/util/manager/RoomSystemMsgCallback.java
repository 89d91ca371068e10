/*
 * Applies the room system-message configuration response to process-wide state: static fields on
 * the application class, GlobalConfig and the AppConfig singleton. Lists and pay-type settings are
 * written only when present and non-empty, so earlier values survive a response that omits them.
 * The flag, image, placeholder, audio-tag and game-center values are overwritten on every response
 * that has data. A transport failure changes nothing.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PayTypeShowBean;
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult;
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.config.GlobalConfig;

class RoomSystemMsgCallback extends JsonResponseHandler<RoomSystemMsgResultInfo> {
    final ZalvoTiaRequestApi owner;

    RoomSystemMsgCallback(ZalvoTiaRequestApi owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, RoomSystemMsgResultInfo result) {
        // The raw response is logged before any checks, so it appears in the log even when the
        // body did not parse.
        LogUtil2.log("Otther", "rawJsonResponse = " + responseString);
        if (result != null && result.getData() != null) {
            RoomSystemMsgResult resultInfo = result.getData();
            if (resultInfo.getPriv() != null && resultInfo.getPriv().size() > 0) {
                ZalvoTiaApplication.setRoomSystemMessages(resultInfo.getPriv());
            }
            if (resultInfo.getChatWord() != null && resultInfo.getChatWord().size() > 0) {
                ZalvoTiaApplication.setBadgeUrlList(result.getData().getChatWord());
            }
            if (resultInfo.isDoupic()) {
                ZalvoTiaApplication.doupicEnabled = true;
            } else {
                ZalvoTiaApplication.doupicEnabled = false;
            }
            // These three values are copied without a null check, so a response lacking them
            // replaces any earlier value.
            ZalvoTiaApplication.oneArAnchorImg = resultInfo.getOneArAnchorImg();
            ZalvoTiaApplication.placeholder = resultInfo.getPlaceholder();
            GlobalConfig.showAudioTag = resultInfo.getShow_audo_tag();
            if (resultInfo.getPayType() != null) {
                GlobalConfig.aliPay = resultInfo.getPayType().getAli_pay();
                GlobalConfig.wxPay = resultInfo.getPayType().getWx_pay();
            }
            // The first entry sets the first pay type and its rightsrc, and picks the other type
            // as the provisional second: a first type of 0 makes the second 1, and any other value
            // makes it 0. For example, a single entry of type 1 gives first 1 and second 0.
            if (resultInfo.getPayTypeShow() != null && resultInfo.getPayTypeShow().size() > 0) {
                PayTypeShowBean typeShowBean1 = resultInfo.getPayTypeShow().get(0);
                if (typeShowBean1 != null) {
                    GlobalConfig.firstPayType = typeShowBean1.getType();
                    GlobalConfig.firstPayRightSrc = typeShowBean1.getRightsrc();
                    if (GlobalConfig.firstPayType == 0) {
                        GlobalConfig.secondPayType = 1;
                    } else {
                        GlobalConfig.secondPayType = 0;
                    }
                }
                // A second entry overrides that provisional second type and sets its rightsrc.
                // With only one entry, secondPayRightSrc is left holding its previous value.
                if (resultInfo.getPayTypeShow() != null && resultInfo.getPayTypeShow().size() > 1) {
                    PayTypeShowBean typeShowBean2 = resultInfo.getPayTypeShow().get(1);
                    if (typeShowBean2 != null) {
                        GlobalConfig.secondPayType = typeShowBean2.getType();
                        GlobalConfig.secondPayRightSrc = typeShowBean2.getRightsrc();
                    }
                }
            }
            AppConfig.getInstance().setShowGameCenter(resultInfo.getShow_game_sdk());
            if (resultInfo.getTopUserLevel() != null && resultInfo.getTopUserLevel().size() > 0) {
                ZalvoTiaApplication.setUserCustomLevels(resultInfo.getTopUserLevel());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
