/*
 * Routes taps on the two icons of a row in LianMaiUserPopup's list to the popup's connect and mic
 * actions. Each tap is debounced per view id, and the row is read from the popup's adapter; a null
 * row ends the handling. The connect icon hangs up or accepts depending on the row's connect
 * status. The sound icon mutes or unmutes depending on isVoice.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.CarouselController;
import com.ixvavel.sixninexiu.common.util.FastClickUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final LianMaiUserPopup popup;

    ItemChildClickListener(LianMaiUserPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        MoreVoiceUserInfo item = popup.adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_lian_mai_status_icon_bg:
                // Connect status 1 leads to a hang-up; any other status accepts the request
                // through acceptConnect.
                if (item.getConnectStatus() == 1) {
                    // When CarouselController.currentGameType is 2, a confirmation dialog comes
                    // first and hangUp runs only from its non-null callback; otherwise hangUp runs
                    // at once.
                    if (CarouselController.currentGameType == 2) {
                        new CommonConfirmCancelNoTitleDialog(popup.context, "下麦后,心动值将清空\n确定要下麦吗?", "取消", "确定", null,
                                () -> {
                                    popup.hangUp(item, position);
                                    return null;
                                }).show();
                    } else {
                        popup.hangUp(item, position);
                    }
                    LogUtil2.logDebug(LianMaiUserPopup.TAG, "onItemClick: 挂断");
                    return;
                }
                popup.acceptConnect(item, position);
                LogUtil2.logDebug(LianMaiUserPopup.TAG, "onItemClick: 接听");
                return;
            case R.id.iv_sound_status_icon_bg:
                // isVoice 0 leads to closeMic, and any other value leads to openMic.
                if (item.isVoice == 0) {
                    popup.closeMic(item, position);
                    LogUtil2.logDebug(LianMaiUserPopup.TAG, "onItemClick: 关闭麦克风----position---" + position + "----item---" + item.userId);
                    return;
                }
                popup.openMic(item, position);
                LogUtil2.logDebug(LianMaiUserPopup.TAG, "onItemClick: 打开麦克风----position---" + position + "----item---" + item.userId);
                return;
            default:
                return;
        }
    }
}
