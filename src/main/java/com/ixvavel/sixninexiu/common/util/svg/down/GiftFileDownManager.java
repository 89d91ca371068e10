/*
 * Starts gift file downloads into the app's .gift/ folder. It supplies the context and the
 * main-thread handler that each download's listener uses for records and callbacks.
 */
package com.ixvavel.sixninexiu.common.util.svg.down;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.common.download.DownloadManager;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;

public class GiftFileDownManager {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private String cacheDirPath = AppPaths.getInstance().getDirPath(".gift/");
    Context context;
    private File cacheFile;

    public GiftFileDownManager(Context context) {
        // Only the application context is kept, so a manager that outlives a screen does not hold
        // on to that screen.
        this.context = context.getApplicationContext();
        this.cacheFile = buildCacheFile();
    }

    private File buildCacheFile() {
        return new File(this.cacheDirPath);
    }

    /**
     * Each call passes the url, folder and name to the shared DownloadManager with a new listener
     * holding this manager, so results come back through GiftDownRecordListener.
     */
    public void download(String url, String fileName, GiftDownResultCallback downloadCallback2) {
        // fileName is both the saved name and, with the url, the failure record key.
        DownloadManager.getInstance().enqueueDownload(url, this.cacheDirPath, fileName, new GiftDownRecordListener(this, url, fileName, downloadCallback2));
    }
}
