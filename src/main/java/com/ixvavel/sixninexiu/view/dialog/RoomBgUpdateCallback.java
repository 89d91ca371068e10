/*
 * Handles the server reply to a room background change for MBLiveBackgroundSettingDialog, using
 * the chosen list item's URL. Success updates the room info, the list's checked state and the live
 * room activity. Every outcome closes the dialog's progress indicator.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

class RoomBgUpdateCallback extends GsonResponseHandler<BaseBean> {
  final MBLiveBackgroundSettingDialog dialog;
  final LiveRoomBgImageBean.DataBean.ListBean bean;

  @Override
  public void onSuccess(int statusCode, String responseString, BaseBean baseResponseBean) {
    // Only code 200 applies the change. Any other code, or a null body, ends the loading state
    // with a failure toast.
    if (baseResponseBean != null && baseResponseBean.getCode() == 200) {
      // The room model is updated first; formatChecked then runs and the adapter is notified.
      this.dialog.mRoomInfo.setBackGround(bean.getUrl());
      this.dialog.formatChecked();

      this.dialog.roomBgAdapter.notifyDataSetChanged();
      if (this.dialog.mContext != null) {
        // The cast throws ClassCastException when mContext is not an MBLiveRoomActivity. The catch
        // logs it, and the success toast and statistics still follow.
        try {
          ((MBLiveRoomActivity)this.dialog.mContext).setLiveRoomBg(-1, bean.getUrl());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      ToastUtils2.showToast("更换成功");
      StatisticsUtil.recordEventWithLog("999070");
      this.dialog.dismissProgressDialog();
    } else {
      this.dialog.dismissProgressDialog();
      ToastUtils2.showToast("更换失败");
    }
  }

  @Override
  public void onFailure(int statusCode, String responseString) {
    // On a failed request, the toast shows the handler's response string as its text.
    this.dialog.dismissProgressDialog();
    ToastUtils2.showToast(responseString);
  }

  RoomBgUpdateCallback(MBLiveBackgroundSettingDialog dialog, LiveRoomBgImageBean.DataBean.ListBean bean) {
    this.dialog = dialog;
    this.bean = bean;
  }
}
