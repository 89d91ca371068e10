/*
 * Applies a voice-chaos PK info response to the owning VoiceChaosView, choosing the update from
 * the state string of the result list. Nothing happens once the view is detached or when the
 * response holds no data. Failures are logged and their message is shown as a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.VoiceChaosContentResult;
import com.ixvavel.sixninexiu.bean.VoiceChaosPkBaseBean;
import com.ixvavel.sixninexiu.bean.VoiceChaosPkBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

public final class VoiceChaosInfoCallback
    extends OkHttpJsonResponseHandler<VoiceChaosPkBaseBean> {

    VoiceChaosInfoCallback(VoiceChaosView ownerObject) {
        owner = ownerObject;
    }

    private final VoiceChaosView owner;

    @Override
    public void onSuccess(
        final int statusCode,
        final String headers,
        final String errorResponse,
        VoiceChaosPkBaseBean voiceChaosPkBaseBean) {
      if (owner.isDetached()) {
        return;
      }
      VoiceChaosPkBean data = voiceChaosPkBaseBean != null
          ? voiceChaosPkBaseBean.getData() : null;
      if (data != null) {
        final VoiceChaosContentResult lis =
            data.getList();
        switch (lis.getState()) {
          // State "2" shows the content only while the remaining time is positive.
          case "2": {
            if (lis.getRemaintime() > 0) {
              owner.setEventEnabled(true);
              owner.onContentReceived(lis);
            }
            break;
          }
          // State "3" refreshes the content while reward time remains and otherwise resets the
          // view.
          case "3": {
            if (lis.getReward_time() > 0) {
              owner.setEventEnabled(true);
              owner.onContentRefreshed(lis, false);
            } else {
              owner.resetView();
            }
            break;
          }
          default: {
            // Any other state acts only when is_jinji is "1". Both nicknames are cleared and, if
            // over_second is positive, a countdown starts.
            if (TextUtils.equals("1",
                data.getInfo().is_jinji())) {
              owner.setLeftNickname("");
              owner.setRightNickname("");
              if (data.getInfo().getOver_second() > 0) {
                final Handler handler = owner.getHandler();
                // Pending over-second messages are removed first so that only one countdown drives
                // the view.
                if (handler != null) {
                  handler.removeMessages(VoiceChaosView.ChaosHandler.MSG_OVER_SECOND);
                }
                owner.startCountdown(
                    data.getInfo().getOver_second());
              }
            }
            break;
          }
        }
      }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
      LogUtil2.print("getVoiceChaosInfo ================"
          + " onFailure" + errorResponse);
      ToastUtils.showToastMessage(errorResponse);
    }
  }
