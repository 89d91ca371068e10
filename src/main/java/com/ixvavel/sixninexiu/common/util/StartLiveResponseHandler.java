package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parseResponse returns null for a body Gson cannot parse, and that null sends onSuccess to the
 * raw-JSON branch below.
 */
class StartLiveResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
   final Context context;

   StartLiveResponseHandler(Context context) {
      this.context = context;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo enterRoomResultInfo) {
      LogUtil.i("RRRRRR", "rawJsonResponse= ==== " + rawJsonResponse);
      // A response that arrives after the Activity started finishing is dropped.
      if (this.context != null) {
         if (this.context instanceof Activity) {
            if (((Activity) this.context).isFinishing()) {
               return;
            }
         }

         if (enterRoomResultInfo != null) {
            try {
               JSONObject json = new JSONObject(rawJsonResponse);
               // Code 5202 shows a ban dialog on the UI thread, built from the fields under
               // "data". Handling then continues with the typed result. Any error while building
               // the dialog is swallowed.
               if (json.optInt("code") == 5202) {
                  BanUniversalBean universalBean = new BanUniversalBean();
                  universalBean.setType(2);
                  universalBean.setBanReason(json.optJSONObject("data").optString("msg"));
                  universalBean.setBeatyNumber(json.optJSONObject("data").optString("accountid"));
                  universalBean.setNickName(json.optJSONObject("data").optString("nickname"));
                  universalBean.setUid(json.optJSONObject("data").optString("uid"));
                  universalBean.setUnBlockTime(json.optJSONObject("data").optString("removeTm"));
                  if (this.context != null) {
                     Activity activity = (Activity) this.context;
                     activity.runOnUiThread(new BanDialogRunnable(this, activity, universalBean));
                  }
               }
            } catch (Exception ignored) {
            }

            LogUtil.e("GetAnchorMassageUtils", "===================" + rawJsonResponse);
            if (enterRoomResultInfo.getCode() == 200) {
               RoomInfo roomInfo = enterRoomResultInfo.getData();
               if (roomInfo != null) {
                  // Sets the open time and collects the four share fields into one ShareInfo
                  // before launching.
                  roomInfo.setOpentime(DialogUtils.getCurrentTimeText());
                  ShareInfo share = new ShareInfo();
                  share.setContent(roomInfo.getShareContent());
                  share.setImage(roomInfo.getShareImage());
                  share.setTitle(roomInfo.getShareTitle());
                  share.setUrl(roomInfo.getShareUrl());
                  roomInfo.setShare(share);
                  // pendingRoomAction works as a latch. Once it is 1, later successful responses
                  // start no further live session.
                  if (LiveStartHelper.pendingRoomAction == 1) {
                     return;
                  }

                  LiveStartHelper.pendingRoomAction = 1;
                  LiveStartHelper.startLive(this.context, roomInfo, roomInfo.getRoomType());
               }
            } else {
               // For any code other than 200 the server message is shown as a toast.
               ToastUtils.showToast(enterRoomResultInfo.getMessage());
            }
         } else {
            try {
               JSONObject json = new JSONObject(rawJsonResponse);
               int code = json.optInt("code");
               String message = json.optString("message");
               // With no parsed result, codes 4206 and 4203 still start a live session with room
               // id 0, room type 0 and play type 0, and the latch is not checked. Any other code
               // shows as "code:message".
               if (code != 4206 && code != 4203) {
                  ToastUtils.showToast(code + ":" + message);
               } else {
                  RoomInfo roomInfo = new RoomInfo();
                  roomInfo.setRid(0);
                  ShareInfo share = new ShareInfo();
                  share.setPlayType(0);
                  roomInfo.setShare(share);
                  LiveStartHelper.startLive(this.context, roomInfo, 0);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }

   }

   @Override
   protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
      EnterRoomResultInfo resultInfo = null;

      try {
         resultInfo = new Gson().fromJson(rawJsonData, EnterRoomResultInfo.class);
      } catch (Exception e) {
         LogUtil.e(e.toString());
      }

      return resultInfo;
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo errorResponse) {
      ToastUtils.showToast("服务器忙");
   }
}
