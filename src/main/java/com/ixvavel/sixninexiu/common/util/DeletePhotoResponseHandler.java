/*
 * Handles the server reply to deleting the photo currently shown in the preview dialog. onStart
 * opens a loading dialog stored on the preview, and both failure and success dismiss the preview
 * first. On a 200 code the photo is removed from the shared list, the adapter and counter are
 * refreshed, both album adapters are made selectable again, and broadcasts tell the photo-share
 * screen and one album to refresh.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.AnchorPhotoAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorAlbumAdapter;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DeletePhotoResponseHandler extends TextHttpResponseHandler {

    final ImagePreviewDialog activity;

    DeletePhotoResponseHandler(ImagePreviewDialog activity) {
         this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismiss();
        DialogUtils.logMessage("服务器出错，请重试！");
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.dialog = DialogUtils.createLoadingDialog2(activity.context,
                "删除中...", true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        activity.dismiss();
        try {
            JSONObject object = new JSONObject(responseString);
            DialogUtils.logMessage(object.optString("message"));
            int code = object.optInt("code");
            if (code == 200) {
                // Removal happens before the broadcasts, so the position sent below is the index
                // the deleted photo held, now occupied by the next photo if any.
                activity.photoInfos.remove(activity.currentIndex);
                if (activity.photoInfos.size() == 0) {//当相册图片少了一张，没有更多了，则关闭
                    activity.showWithAnimation();
                }
                activity.adapter.notifyDataSetChanged();

                activity.updateCounter();
                AnchorPhotoAdapter.setCheckable(true);
                AnchorAlbumAdapter.setSelectable(true);

                // The share-screen broadcast always goes out; the album broadcast below depends on
                // the source type, where 5 selects the secret album and any other value the normal
                // one.
                BroadcastHelper.getInstance().sendBroadcast("photo_share_activity", 1048581, null);
                //更新数据
                if (activity.sourceType == 5) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", activity.currentIndex);
                    BroadcastHelper.getInstance().sendBroadcast("act_refresh_secret_album", 1048581, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", activity.currentIndex);
                    BroadcastHelper.getInstance().sendBroadcast("act_refresh_narmal_album", 1048581, bundle);
                }
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
            DialogUtils.logMessage("数据解析出错，请重试！");

        }
    }
}
