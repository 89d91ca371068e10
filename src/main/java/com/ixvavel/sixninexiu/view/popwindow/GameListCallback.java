/*
 * Handles the reply to the game-config request that PkSelectPopWindow sends, replacing its
 * built-in game names with the server's topic list. It checks the window's dismissed flag, so a
 * reply arriving after the window closes neither changes the list nor shows a toast. A request
 * that fails also leaves the defaults in place.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import com.ixvavel.sixninexiu.bean.VoiceGameBaseBean;
import com.ixvavel.sixninexiu.bean.VoiceGameNameBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class GameListCallback extends OkHttpJsonResponseHandler<VoiceGameBaseBean> {
    final PkSelectPopWindow owner;

    GameListCallback(PkSelectPopWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String rawResponse, String message, VoiceGameBaseBean responseData) {
        LogUtil2.debug("responseString" + rawResponse);
        LogUtil2.debug("responseString" + responseData);
        // Only an open window with status 200 changes the list; otherwise an open window toasts the
        // server message. Null data leaves the built-in entries in place.
        if (!owner.dismissed && statusCode == 200) {
            if (responseData != null && responseData.getData() != null) {
                VoiceGameNameBean voiceGameNameBean = responseData.getData();
                // A 200 reply whose data has a null or empty topic list closes the window and
                // shows an empty-list toast, instead of keeping the defaults.
                if (voiceGameNameBean != null && voiceGameNameBean.getTopicList() != null && !voiceGameNameBean.getTopicList().isEmpty()) {
                    owner.playAdapter.setNewData(voiceGameNameBean.getTopicList());
                } else {
                    owner.dismissPopup();
                    ToastUtils2.showToast("游戏列表为空");
                }
            }
        } else if (!owner.dismissed) {
            ToastUtils2.showToast(message);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        // Failures are silent once the window is closed; an open window shows the error text as a
        // toast.
        if (owner.dismissed) {return;}
        ToastUtils2.showToast(errorMessage);
    }
}
