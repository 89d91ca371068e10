/*
 * Compares the gift version from the server's JSON with the service's local version and decides
 * whether the gift list must be reloaded. A newer remote version clears the image loader's memory
 * and disk caches and deletes the gift directory, then calls loadGiftList. An equal or older
 * version, a failed request or unparseable JSON clears isRunning and stops the service.
 */
package com.ixvavel.sixninexiu.service;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class GiftVersionHandler extends TextHttpResponseHandler {

    final DownLoadService service;

    GiftVersionHandler(DownLoadService downLoadService) {
        service = downLoadService;
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        service.isRunning = false;
        service.stopSelf();
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                // optLong gives 0 when "data" is absent or not numeric, so remote 0 against local
                // 3 takes the stop branch.
                service.remoteGiftVersion = json.optLong("data");
                //如果远程版本大于本地版本
                if (service.remoteGiftVersion > service.localGiftVersion) {
                    service.needupdate = true;
                    ImageLoader.getInstance().clearMemoryCache(service.getApplicationContext());
                    ImageLoader.getInstance().clearDiskCache(service.getApplicationContext());
                    if (AppUtils.getGiftDir(service) != null) {
                        service.delAllFile(AppUtils.getGiftDir(service).getAbsolutePath());
                    }
                    //加载礼物列表
                    service.loadGiftList();
                } else {
                    service.isRunning = false;
                    service.stopSelf();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                service.isRunning = false;
                service.stopSelf();
            }
        } else {
            // A null body still loads the gift list, but with needupdate false and with no caches
            // or files cleared first.
            service.needupdate = false;
            service.loadGiftList();
        }
    }
}
