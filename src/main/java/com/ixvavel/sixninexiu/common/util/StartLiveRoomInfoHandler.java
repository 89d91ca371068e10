package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the start-live room response for a LiveStartPanel and copies the returned room data into
 * the panel's fields and views.
 */
class StartLiveRoomInfoHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final LiveStartPanel manager;

    StartLiveRoomInfoHandler(LiveStartPanel liveStartPanel) {
        manager = liveStartPanel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
        Log.e("RRRRRR","开播 == "+rawJsonResponse);
        // Loading is dismissed before any branch, so every outcome, including a null body, clears
        // it.
        manager.dismissLoading();
        // A null response is what parseResponse returns when the JSON cannot be parsed.
        if (response != null) {
            if (response.getCode() == 200) {
                manager.roomInfo = response.getData();
                LogUtil2.debug(LiveStartPanel.TAG, "------response.getData()-----" + response.getData());
                if (manager.roomInfo != null) {
                    // Any exception while filling the panel is only logged. Fields assigned before
                    // the failing step keep their new values.
                    try {
                        manager.roomInfo.setOpentime(AppUtils.getCurrentTimeText());

                        ShareInfo info = new ShareInfo();
                        info.setContent(manager.roomInfo.getShareContent());
                        info.setImage(manager.roomInfo.getShareImage());
                        info.setTitle(manager.roomInfo.getShareTitle());
                        info.setUrl(manager.roomInfo.getShareUrl());
                        // The share object must be set here because it is read back below for the
                        // share URL.
                        manager.roomInfo.setShare(info);

                        manager.locationMode = manager.roomInfo.getNeedLocation();
                        manager.requestLivePermissions();
                        manager.tagName = manager.roomInfo.getTagName();
                        manager.tagId = manager.roomInfo.getTag();
                        manager.signedStatus = manager.roomInfo.getSigned();
                        manager.firstSign = manager.roomInfo.getFirstSign();
                        manager.classifyTitleView.setText(manager.tagName);
                        manager.voiceData = manager.roomInfo.getAudoData();

                        manager.zegoRoomId = manager.roomInfo.getRoomId();
                        manager.streamId = manager.roomInfo.getStreamId();
                        manager.picLiveUrl = manager.roomInfo.getPicLiveUrl();

                        LogUtil2.debug(LiveStartPanel.TAG, "------mPlayerRoomInfo-----" + (manager.roomInfo.toString()));
                        ImageLoader.loadRoundedUrlWithDefault(manager.context, manager.roomInfo.getMobileliveimg(), manager.coverView,
                                R.drawable.default_head, ViewFitterUtilKt.dpToPxFloat(manager.context,4f));
                        manager.titleEditText.setText(manager.roomInfo.getMobilelivetitle());

                        manager.shareInfo.setShareUrl(manager.roomInfo.getShare().getUrl());
                        if (AppGlobals.currentUser != null) {
                            manager.shareInfo.setThumbUrl(AppGlobals.currentUser.getAvatarUrl120());
                        }
                    } catch (Exception e) {
                        LogUtil2.log("LiveStartPlayManager : ", e.getMessage());
                    }
                }
            } else {
                ToastUtils2.showToast(response.getMessage());
            }

        } else {
            ToastUtils2.showToast("账号异常,获取开播信息失败");
            // The cast requires manager.context to be an Activity. A null context passes the cast
            // and is caught by the null check.
            if (((Activity) manager.context) != null && !((Activity) manager.context).isFinishing()) {
                ((Activity) manager.context).finish();
            }
        }
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        EnterRoomResultInfo response = null;
        try {
            response = new Gson().fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (Exception e) {
            LogUtil2.error(e.toString());
        }
        return response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo errorResponse) {
        manager.dismissLoading();
        ToastUtils2.showToast("服务器忙");
    }
}
