/*
 * Receives the server status after ActionHandler asks for a PK type change and applies the change
 * to the view. It clears the request flag whatever the code. On 200 or 409 it stores the type, may
 * refresh the view, clears mic scores for types 0 and 1, and updates the PK listener.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class PkDataCallback implements Callbacks.StatusMessageCallback {
    final int type;
    final int flag;
    final ActionHandler pkView;

    PkDataCallback(ActionHandler pkView, int type, int flag) {
        this.pkView = pkView;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public void getData(int code, String message) {
        // Cleared on every reply, whether or not it succeeded.
        pkView.isRequesting = false;
        // 409 is handled exactly like 200.
        if (code == 200 || code == 409) {
            pkView.updatePkType(type);
            // Only flag 1 triggers a view refresh.
            if (flag == 1){
                pkView.refreshPkView();
            }
            if (type == 0 || type == 1) {
                RoomConnectApi.clearMicScore(String.valueOf(pkView.roomInfo.getRid()));
            }
            if (pkView.pkListener != null) {
                // Type 1 marks PK as showing and resets the grab-hat view to a 0:0 score with
                // result 0.
                if (type == 1) {
                    pkView.pkListener.setPkShowing(true);
                    if (pkView.grapHatView != null) {
                        GrapHatInfoBean bean = new GrapHatInfoBean();
                        bean.setRedScore(0);
                        bean.setBlueScore(0);
                        bean.setPkResult(0);
                        pkView.grapHatView.setDatas(bean);
                        pkView.updatePkResult(bean.getPkResult());
                    }
                }
                // The PK state under pkKey is false only for type 0; any other type, such as 1 or
                // 2, sets it true.
                if (type == 0) {
                    pkView.pkListener.setPkState(ActionHandler.pkKey, false);
                } else {
                    pkView.pkListener.setPkState(ActionHandler.pkKey, true);
                }
            }
        }

    }
}
