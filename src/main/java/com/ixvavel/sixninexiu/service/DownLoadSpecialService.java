/*
 * Downloads sticker effect packages into STICKER_PATH. Each start command first rebuilds a
 * name-to-addtime map from the effect JSON stored in AppConfig. It then requests the current
 * effect list with a StickerListHandler. downloadStickerList checks each entry against that map
 * and against files on disk, and hands needed downloads to DownloadFacade with a
 * MultiThreadDownloadCallback.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.PasterEffectResp;
import com.ixvavel.sixninexiu.bean.SpecialBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.FileHelper;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.view.sticker.StickerConfig;
import com.senseme.effects.download.DownloadFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownLoadSpecialService extends Service {

    /**
     * Sticker name to addtime from the stored list; empty when nothing is stored or it fails to
     * parse.
     */
    private Map<String, String> stickerAddTimes = new HashMap<>();
    String lastStickerDatas;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("RRRRRR","onStartCommand");
        initData();
        getStickerData();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void getStickerData(){
        Logger.log("RRRRRR","getStickerData");
        NSAsyncHttpClient nsClient = NSAsyncHttpClient.getInstance();

        NSRequestParams params = new NSRequestParams();
        nsClient.getWithParams("https://api.9xiu.com/common/getPkPunishEffects", params, new StickerListHandler(this));
    }


    /**
     * An empty url returns false, so the caller still requests a download. Otherwise the result is
     * true when the file named by the url's last segment exists under path. It is also true when
     * the url with its ".zip" part removed exists as a path.
     */
    public boolean checkFile(String url, String path) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (fileIsExists(path + "/" + url.substring(url.lastIndexOf("/") + 1))) {
            return true;
        }
        // 去掉.zip
        if (url.lastIndexOf(".zip") >= 0 && fileIsExists(url.substring(0, url.lastIndexOf(".zip")))) {
            return true;
        }
        return false;
    }

    /**
     * Any exception while checking counts as absent.
     */
    public boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    final void downloadStickerList(ArrayList<SpecialBean> data) {
        if (data != null) {
            boolean isClearCache = false;
            for (int i = 0; i < data.size(); i++) {
                // With no stored data the map is empty, so only missing files are downloaded.
                if(stickerAddTimes.size()>0){
                    String addTime = stickerAddTimes.get(data.get(i).getName());
                    // A changed addtime sets isClearCache, and the flag is never reset in the
                    // loop, so that entry and every later one are downloaded. E.g. with A, B, C
                    // and only B changed, B and C download regardless of files, and A only if
                    // missing. A name absent from the map never sets the flag.
                    if (!TextUtils.isEmpty(addTime) && !TextUtils.equals(addTime, data.get(i).getAddtime())) {
                        isClearCache = true;
                    }
                }
                if (!checkFile(data.get(i).getUrl(), StickerConfig.STICKER_PATH) || isClearCache) {
                    downloadFile(data.get(i).getUrl(), data.get(i).getFileName());
                }
            }
        }
    }

    private void downloadFile(String url, String fileName) {
        // The target directory is created first when absent.
        if (!FileHelper.isFileExists(StickerConfig.STICKER_PATH)) {
            new File(StickerConfig.STICKER_PATH).mkdirs();
        }
        //开始下载，其中MultiThreadDownloadCallback是下载回调函数
        DownloadFacade.getFacade().startDownload(url, fileName,StickerConfig.STICKER_PATH, new MultiThreadDownloadCallback(this));
    }

    private void initData() {
        // lastStickerDatas keeps the raw stored string.
        lastStickerDatas = AppConfig.getInstance().getArEffectDts();
        PasterEffectResp bean = parseJson(lastStickerDatas);
        if(bean == null) return ;
        PasterEffectResp.PasterEffectData dataBean = bean.getData();
        if(dataBean == null) return;
        ArrayList<SpecialBean> giftList = dataBean.getGiftList();
        ArrayList<SpecialBean> punishList = dataBean.getPunishList();

        for (SpecialBean sticker : giftList) {
            stickerAddTimes.put(sticker.getName(), sticker.getAddtime());
        }
        for (SpecialBean sticker : punishList) {
            stickerAddTimes.put(sticker.getName(), sticker.getAddtime());
        }
    }
    /**
     * Returns null for empty input or malformed JSON; syntax errors are only printed.
     */
    final PasterEffectResp parseJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new GsonBuilder().create();
        PasterEffectResp bean = null;
        try {
            bean = gson.fromJson(json, PasterEffectResp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
