package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Gift panel info loaded. The panel state is not changed here; the answer is only logged.
 */
class GiftPanelInfoCallback implements Function2<BaseResultInfo, String, Unit> {
    final RoomGiftManager owner;

    GiftPanelInfoCallback(RoomGiftManager owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(BaseResultInfo info, String data) {
        LogUtil2.d("GiftSwitchIndex", "礼物面板信息 " + data);
        return null;
    }
}
