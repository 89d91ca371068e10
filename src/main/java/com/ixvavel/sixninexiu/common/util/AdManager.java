/*
 * Keeps the app's launch ad list and picks which ad to show next. The constructor fills adList
 * from ad JSON cached in AppConfig, then starts a server refresh whose response goes to
 * AdvertiseResponseHandler. getNextAd chooses among ads whose ad_type is neither 4 nor 5, using
 * the set of shown ids and a rotation index, both stored in AppConfig. downloadAd resolves an ad's
 * media file through SplashVideoDownloadManager and marks the ad shown only when the file is
 * ready, which is what moves later picks along.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.bean.AdvertiseMentResult;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.callback.AdvertiseCallback;
import com.ixvavel.sixninexiu.common.download.SplashVideoDownloadManager;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kotlin.Pair;

/**
 * 开屏广告管理
 * 会根据轮询等因素，选择出优先需要展示的广告
 */

public class AdManager {
    static final String TAG = "Fa";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";

    /**
     * Overwritten in the constructor by AppConfig's getGdtAdRatio value, and setCacheLimit writes
     * changes back there, so a saved value survives a new instance.
     */
    private int cacheLimit = 80;
    private static final TrustManager[] trustManagers = new TrustManager[]{new TrustAllManager()};
    private static final HostnameVerifier hostnameVerifier = new AllowAllHostnameVerifier();

    /**
     * Resolved once per instance through AppPaths; the constructor creates the directory if it is
     * absent.
     */
    public String cacheDir = AppPaths.Companion.getInstance().getDirPath("splashcover");// 缓存文件夹

    private Random random;

    /**
     * Null when no cached JSON parsed; getNextAd returns null for both a null and an empty list.
     */
    ArrayList<AdvertiseMent> adList = null;

    public AdManager() {
        long t = System.currentTimeMillis();
        cacheLimit = AppConfig.getInstance().getGdtAdRatio();
        random = new Random();
        ensureCacheDir();
        String json = loadCachedAdJson();
        if (!TextUtils.isEmpty(json)) {
            // Gson throws on malformed JSON, and that would escape the constructor; a missing or
            // empty cache leaves adList null.
            AdvertiseMentResult result = parseAdResult(json);
            if (result != null)
                adList = result.getData();
        }
        // Refreshes from the server even when the cache loaded, with no callback; the request is
        // asynchronous and the constructor does not wait for it.
        requestAds(null);
        LogUtil2.debug(TAG,
                "admanager init  = " + (System.currentTimeMillis() - t));
    }

    public static String loadCachedAdJson() {
        return AppConfig.getInstance().getSplashAdJson();
    }

    /**
     * 开屏广告
     */
    private List<AdvertiseMent> getSplashAds() {
        if (adList != null) {
            List<AdvertiseMent> ads = new ArrayList<AdvertiseMent>();
            for (AdvertiseMent ad : adList) {
                if (TextUtils.equals(ad.getAd_type(), TYPE_4)||TextUtils.equals(ad.getAd_type(), TYPE_5)) {
                    ads.add(ad);
                }
            }
            return ads;
        }
        return null;
    }
    /**
     * 除去开屏广告
     */
    private List<AdvertiseMent> getNonSplashAds() {
        // Keeps ads in list order; returns null only when adList is null, and an empty list when
        // every ad is type 4 or 5.
        if (adList != null) {
            List<AdvertiseMent> ads = new ArrayList<AdvertiseMent>();
            for (AdvertiseMent ad : adList) {
                if (!TextUtils.equals(ad.getAd_type(), TYPE_4)&&!TextUtils.equals(ad.getAd_type(), TYPE_5)) {
                    ads.add(ad);
                }
            }
            return ads;
        }
        return null;
    }
    private void ensureCacheDir() {
        File df = new File(cacheDir);
        if (!df.exists()) {
            // The result of mkdirs is not checked.
            df.mkdirs();
        }
    }

    private AdvertiseMent pickNextAd() {
    	List<AdvertiseMent> list = getNonSplashAds();
        Set<String> showed = AppConfig.getInstance().getSplashAdShowed();
        List<AdvertiseMent> tmp = new ArrayList<AdvertiseMent>();
        for (AdvertiseMent s : list) {
            // The first unshown show_type 1 ad in list order wins at once, before any sorting, and
            // once shown it is never picked again.
            if (s.getShow_type() == 1) {// 仅展示一次的广告
                if (showed == null || !showed.contains(s.getId())) {
                    return s;
                }
            } else if (s.getShow_type() == 2) {
                if (showed == null || !showed.contains(s.getId())) {
                    tmp.add(s);
                }
            } else {
                tmp.add(s);
            }
        }
        if (!tmp.isEmpty()) {
            // Sorted by AdvertiseMent's natural order, so the first unshown candidate in that
            // order is chosen.
            Collections.sort(tmp);
            for (AdvertiseMent s : tmp) {
                if (showed == null || !showed.contains(s.getId())) {
                    return s;
                }
            }
            // 全部播过了，那就开始顺序一轮轮播
            int idx = AppConfig.getInstance().getSplashAdShowIndex();
            // The stored index advances before use and wraps past the end, which also covers an
            // index saved when the list was longer: with 3 candidates, stored 0 gives 1, stored 2
            // gives 0, stored 7 gives 0.
            if (idx >= tmp.size() - 1) {
                idx = 0;
            } else {
                idx++;
            }
            AppConfig.getInstance().setSplashAdShowIndex(idx);
            return tmp.get(idx);
        }
        // Null when nothing is left, e.g. only show_type 1 and 2 ads, all shown.
        return null;
    }


    public void requestAds(final AdvertiseCallback<Object> callback) {
        // Cleanup is queued on the thread pool and runs alongside the request rather than before
        // it.
        cleanExpiredAds();
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.put("high", AndroidUtils.getScreenHeight(AppGlobals.appContext));
        requestParams.put("width", AndroidUtils.getScreenWidth(AppGlobals.appContext));
        // The callback may be null, as the constructor passes; the handler gets this manager and
        // the callback.
        client.post("https://api.showapp.example/channel/mobileartist/openappad", requestParams, new AdvertiseResponseHandler(this,callback));
    }

    public AdvertiseMent getNextAd() {
        // Guards pickNextAd, which loops over the filtered list without a null check.
        if (adList != null && adList.size() > 0) {
            return pickNextAd();
        }
        return null;
    }

    /**
     * Static so cached JSON can be parsed without an instance; null or empty input returns null.
     */
    public static AdvertiseMentResult parseAdResult(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonString, AdvertiseMentResult.class);
        }
        return null;
    }

    public void setCacheLimit(int cacheLimit) {
        // Persists only on change, so repeated calls with the same value skip the AppConfig write.
        if (this.cacheLimit != cacheLimit) {
            this.cacheLimit = cacheLimit;
            AppConfig.getInstance().setGdtAdRatio(cacheLimit);
        }
    }

    public void cleanExpiredAds() {
        ThreadPoolManager.getInstance().execute(new CacheCleanTask(this));
    }

    public static void saveChannelKey(String json) {
        // Stored under the key loadCachedAdJson reads, so the next AdManager starts from this
        // JSON.
        AppConfig.getInstance().saveSplashAdJson(json);
    }


    public void downloadAd(AdvertiseMent ad, final AdvertiseCallback<File> callback) {
        String url;
        // Resource type "2" takes the video URL; any other value, including null, takes the
        // picture URL.
        if (TextUtils.equals(TYPE_2, ad.getResource_type())) {
            url = ad.getVideo_url();
        } else {
            url = ad.getPic_url();
        }
        Pair<File, Boolean> pair = SplashVideoDownloadManager.Companion.getInstance().getVideoFile(url);
        // The flag says whether the file is ready; only then does the callback get it and the id
        // join the shown set that pickNextAd consults, otherwise onFail runs and the ad stays
        // unshown.
        if (pair.getSecond()) {
            callback.onSuccess(pair.getFirst());
            AppConfig.getInstance().addSplashAdShowed(ad.getId());
        } else {
            callback.onFail();
        }
    }

    private static SSLSocketFactory applyTlsSocketFactory(HttpsURLConnection connection) {
        SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // default trust managers, so server certificates are verified
            sc.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldFactory;
    }

    public void requestRandomAd(final AdvertiseCallback<AdvertiseMent> callback) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.add("type", "1");
        // Sends type=1 as a GET and routes the result through AdvertiseLoadHandler; unlike
        // requestAds it does not queue cache cleanup.
        client.getWithParams("https://api.showapp.example/channel/mobileartist/openAppAdRand", requestParams, new AdvertiseLoadHandler(this, callback));
    }

}
