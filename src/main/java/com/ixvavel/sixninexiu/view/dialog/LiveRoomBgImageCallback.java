/*
 * Network response handler that fills a MBLiveBackgroundSettingDialog's background list. On
 * success it appends the returned images, runs the dialog's formatChecked and then gives the whole
 * list to the adapter. On failure it shows the server message as a toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class LiveRoomBgImageCallback extends GsonResponseHandler<LiveRoomBgImageBean> {
    final MBLiveBackgroundSettingDialog dialog;
    LiveRoomBgImageCallback(MBLiveBackgroundSettingDialog dialog) {
        this.dialog = dialog;
    }
    public void onSuccess(int statusCode, String content, LiveRoomBgImageBean liveRoomBgImageBean) {
        // All four conditions must hold: a bean, code 200, data present and a non-empty list;
        // otherwise nothing changes and no toast is shown.
        if (liveRoomBgImageBean != null
                && liveRoomBgImageBean.getCode() == 200
                && liveRoomBgImageBean.getData() != null
                && !liveRoomBgImageBean.getData().getList().isEmpty()) {
            // Appends rather than replaces, so a second successful load adds its items after the
            // existing ones.
            dialog.imageList.addAll(liveRoomBgImageBean.getData().getList());
            dialog.formatChecked();
            // The adapter is given the dialog's own list after formatChecked has run on it.
            dialog.roomBgAdapter.setItems(dialog.imageList);
        }

    }
    public void onFailure(int errorNo, String strMsg) {
        ToastUtils2.showToast(strMsg);
    }
}
