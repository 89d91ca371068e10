/*
 * Shows a sharing-in-background toast, then requests the share URL with no parameters;
 * ShareVideoResponseHandler gets the response along with the activity and video id.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;

public class ShareVideoHelper {
    public void shareVideo(int vid, Activity activity) {
        ToastUtil2.showToastDefault(activity, "正在后台拉起分享");
        String url = "https://api.videoshare.example/dynamic/videoshort/shareUrl";
        NSAsyncHttpClient.getInstance().getWithParams(url, null, new ShareVideoResponseHandler(this, activity, vid));
    }
}
